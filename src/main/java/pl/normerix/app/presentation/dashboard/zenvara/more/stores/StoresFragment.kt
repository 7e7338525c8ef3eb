/*
 * Shows stores both as clusters on a map and as a list of the nearest stores, with place search
 * and, for signed-in users, a default-store checkbox. Map moves come from mapDataSubject and are
 * debounced before they reach StoreMapViewModel. That view model's map-data stream then triggers
 * StoreListViewModel.loadStores, and the Success state feeds both the clusters and the list
 * adapter. Camera moves from search results, store taps and "see on map" all go through
 * StoreMapViewModel and come back as AnimateTo commands. The current location is taken once after
 * creation and again each time the search end icon is clicked.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import app.map.cluster.ClusterIconRenderer
import app.map.ClusterRenderer
import com.google.android.material.tabs.TabLayout
import app.ui.extensions.errorMessage
import app.ui.extensions.cancelIfActive
import app.ui.extensions.consumeParcelableArgument
import app.ui.extensions.disableRefresh
import app.ui.extensions.hideKeyboard
import app.ui.extensions.invisible
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.showMessage
import app.ui.extensions.showSnackbar
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.ui.extensions.bindToLifecycle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.Store
import pl.normerix.app.databinding.FragmentStoresBinding
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapViewModel.MapCommand
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapViewModel.MapCommand.AnimateTo
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel.PlaceSearchData
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel.PlaceSearchState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel.PlaceSearchState.Error
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel.PlaceSearchState.Loading
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel.PlaceSearchState.Success
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreListViewModel.StoreListState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreListViewModel.StoreListState.Idle
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.details.StoreDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.details.StoreDetailsViewModel.StoreState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.details.StoreDetailsViewModel.StoreState.Refreshed
import pl.normerix.app.presentation.deeplink.StoresDeepLink
import app.recycler.VerticalSpacingItemDecoration
import app.stores.StoreListAdapter
import app.viewbinding.viewBinding
import app.favorites.SignedInViewModel as SignedInActivityViewModel
import app.favorites.SignedInViewModel.SignedInState
import app.favorites.SignedInViewModel.SignedInState.SignedIn
import app.favorites.SignedInViewModel.SignedInState.SignedOut

class StoresFragment : StoreMapFragment<Store>(R.layout.fragment_stores) {

    private val binding by viewBinding(FragmentStoresBinding::bind)

    private val storeListViewModel: StoreListViewModel by viewModel()

    private val storeMapViewModel: StoreMapViewModel by viewModel()

    private val placeSearchViewModel: PlaceSearchViewModel by viewModel()

    private val storeDetailsViewModel: StoreDetailsViewModel by activityViewModel()

    private val signedInViewModel: SignedInActivityViewModel by activityViewModel()

    /**
     * Built when the fragment is constructed, so it outlives each view; its callbacks handle "see
     * on map" and checkbox toggles for the default store.
     */
    private val adapter = StoreListAdapter(::seeOnMapAction, ::defaultStoreAction)

    private val screenTracker: ScreenTracker by inject()

    private val appSessionConfig: AppSessionConfig by inject()

    private val disposables = CompositeDisposable()

    /**
     * Subscribed at construction and disposed only in onDestroy, not with the view; only the last
     * position in a burst that has 300 ms of quiet reaches onMapPositionChanged.
     */
    private val mapDataDisposable: Disposable =
        mapDataSubject
            .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(::onMapPositionChanged)

    /**
     * Holds the pending one-shot location subscription, so a new location request can cancel the
     * previous one before replacing it.
     */
    private var locationDisposable: Disposable? = null

    override fun shouldUpdateLocation() = true

    override fun createRenderer(): ClusterRenderer<Store> {
        return ClusterIconRenderer(requireContext(), R.drawable.bg_map_point, R.layout.view_map_cluster)
    }

    /**
     * The loading state starts as soon as the map is set up, before any store data arrives.
     */
    override fun onMapSetup() {
        storeMapViewModel.showLoading()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // take(1) forwards only the first location state after creation; later locations are
        // ignored unless the search end icon re-subscribes.
        locationDisposable = subject
            .take(1L)
            .subscribe(::onLocation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions outlive the view, so they are released here rather than in
        // onDestroyView.
        cancelIfActive(locationDisposable)
        cancelIfActive(mapDataDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onClusterTapped(cluster: net.sharewire.mapsclustering.Cluster<Store>): Boolean {
        onClusterClicked(cluster)
        // Returning true reports the tap as handled.
        return true
    }

    override fun onClusterItemTapped(clusterItem: Store): Boolean {
        // The camera moves to the store first, and the details screen opens only from the callback
        // that runs when the move finishes.
        storeMapViewModel.moveToStore(clusterItem.coordinates) {
            openStoreDetails(clusterItem)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearch()

        // The map-data stream is what starts store loading, so the list updates only after the map
        // view model emits a position.
        storeMapViewModel.observeMapData(viewLifecycleOwner).subscribe(::handleMapPositionState)
        storeMapViewModel.observeStores(viewLifecycleOwner).subscribe(::handleMapCommand)
        storeListViewModel.observe(viewLifecycleOwner).subscribe(::handleStoresState)
        placeSearchViewModel.observe(viewLifecycleOwner).subscribe(::handlePlaceSearchState)
        signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
        storeDetailsViewModel.observe(viewLifecycleOwner).subscribe(::handleStoreDetailsState)
    }

    private fun handleStoreDetailsState(state: StoreState) {
        // The checkbox is disabled only while the state is Refreshed; Error and Success enable it
        // again.
        adapter.setCheckboxEnabled(state != Refreshed)
        when (state) {
            is StoreState.Error -> {
                // On failure the adapter is still reset to the default store carried by the error
                // state, and then the error is shown.
                adapter.setSelectedStore(state.defaultStore)
                showError(state.kind)
            }

            is StoreState.Success -> adapter.setSelectedStore(state.defaultStore)

            is Refreshed -> {
                // no-op
            }
        }
    }

    private fun handleSignedInState(state: SignedInState) {
        when (state) {
            SignedOut -> adapter.setCheckboxVisible(false)

            // Only the signed-in state shows the default-store checkbox and loads the customer.
            SignedIn -> {
                adapter.setCheckboxVisible(true)
                storeDetailsViewModel.loadCustomer()
            }
        }
    }

    private fun handleMapCommand(command: MapCommand) {
        when (command) {
            is AnimateTo -> animateCamera(command.coords, command.zoom, command.onFinished)
        }
    }

    private fun handlePlaceSearchState(state: PlaceSearchState) {
        // The spinner runs only during Loading; NotFound clears it without any message.
        showRefreshing(state == Loading)
        when (state) {
            is Success -> moveToCoordinates(state.coordinates)
            is Error -> showError(state.kind)
            Loading, PlaceSearchState.NotFound -> { /* no-op */
            }
        }
    }

    private fun handleStoresState(state: StoreListState) {
        // The spinner is shown while the list state is Idle and cleared by Success or Error.
        showRefreshing(state == Idle)
        when (state) {
            is StoreListState.Success -> {
                // Every store becomes a map cluster item, while only the nearest stores fill the
                // list.
                setClusterItems(state.allStores)
                adapter.setItems(state.nearestStores)
                // With showError set, the stores are still shown and a generic message built from
                // the DEFAULT error kind is added.
                if (state.showError) {
                    val error = errorMessage(ApiErrorKind.DEFAULT(""))
                    showMessage(error)
                }
                // The deep link is handled only after a successful load, so the map and list are
                // filled before seeOnMapAction runs.
                consumeParcelableArgument("deepLink", ::dispatchDeepLink)
            }

            is StoreListState.Error -> showError(state.kind)

            Idle -> {
                // no-op
            }
        }
    }

    private fun handleMapPositionState(data: MapData) {
        storeListViewModel.loadStores(data)
    }

    private fun onMapPositionChanged(data: MapData) {
        storeMapViewModel.onMapData(data)
    }

    private fun onLocation(locationState: LocationState) {
        storeMapViewModel.onLocationState(locationState)
    }

    private fun moveToCoordinates(coordinates: Coordinates) {
        storeMapViewModel.moveToCoordinates(coordinates)
    }

    private fun searchPlace(query: String) {
        // Place search is limited to the market's language and country taken from the session
        // config.
        placeSearchViewModel.search(
            PlaceSearchData(
                query = query,
                languageTag = appSessionConfig.marketDefaults.languageTag,
                countryCode = appSessionConfig.marketDefaults.countryCode,
            ),
        )
    }

    private fun dispatchDeepLink(deepLink: StoresDeepLink) =
        when (deepLink) {
            // A plain Stores link needs nothing beyond this screen; a StoreDetails link with a
            // null store is also ignored.
            StoresDeepLink.Stores -> {
                // no-op
            }

            is StoresDeepLink.StoreDetails -> deepLink.store?.let(::seeOnMapAction)
        }

    private fun openStoreDetails(store: Store) {
        hideKeyboard()

        // listOfNotNull gives an empty content group when the store has no name.
        val action = StoreDetailsDirections.create(store)
        navigateWithTracking(action, contentGroup = listOfNotNull(store.name), addBackstackInfo = true)
    }

    private fun seeOnMapAction(store: Store) {
        // Tab 0 is selected first so the camera move is visible on the map tab.
        binding.navbarMap.tabs.getTabAt(0)?.select()
        storeMapViewModel.moveToStore(store.coordinates) {
            // If the user has switched to the list tab before the animation ends, the details
            // screen does not open.
            if (binding.navbarMap.tabs.getTabAt(0)?.isSelected == true) {
                openStoreDetails(store)
            }
        }
    }

    private fun defaultStoreAction(store: Store?) {
        storeDetailsViewModel.updateCustomer(store)
    }

    private fun setupSearch() = with(binding) {
        // This snackbar is shown each time the view is created.
        showSnackbar(getString(R.string.search_default_query))
        navbarMap.searchView.apply {
            setHintResource(R.string.stores_search_stores)
            setTextListener { query ->
                if (query.isNotEmpty()) {
                    searchPlace(query)
                }
            }
            // End-icon clicks are bound to the view lifecycle and debounced by 500 ms, so a rapid
            // series of clicks gives one location request.
            getEndIconClicks()
                .bindToLifecycle(viewLifecycleOwner)
                .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The old one-shot subscription is cancelled first, so at most one location
                    // subscription waits at a time before loadLocation emits.
                    cancelIfActive(locationDisposable)
                    locationDisposable = subject
                        .take(1L)
                        .subscribe(::onLocation)
                    loadLocation()
                }
        }

        setupTabs()
        setupRecyclerView()
    }

    private fun setupRecyclerView() = with(binding) {
        // Pull-to-refresh is turned off; the layout serves only as a spinner and as the container
        // for the list.
        swipeRefreshLayout.disableRefresh()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            VerticalSpacingItemDecoration(recyclerView.context, R.dimen.grid_8),
        )
    }

    private fun setupTabs() =
        binding.navbarMap.tabs.apply {
            // Only the second tab gets its label here; the first keeps the text from the layout.
            getTabAt(1)?.setText(R.string.stores_list)

            addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Position 0 is the map, which hides the list container; position 1 shows
                        // it, and any other position changes nothing.
                        when (tab?.position) {
                            0 -> binding.swipeRefreshLayout.invisible()
                            1 -> binding.swipeRefreshLayout.show()
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                },
            )
        }

    private fun showRefreshing(isRefreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }
}
