/*
 * Lets the user pick a pickup store during checkout, showing stores both as map clusters and as a
 * list under two tabs. On view creation the customer's postal code is searched, and its Loaded
 * event moves the map unless a present location exists. Every MapData emitted by mapViewModel
 * reloads stores, whose result fills the map with the nearest stores and the list with all stores.
 * Camera movements from mapDataSubject are debounced and fed back into mapViewModel, closing the
 * loop, while the first location from subject is forwarded once per subscription.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.stores

import app.checkout.shipping2.StoreShippingListAdapter
import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.cancelIfActive
import app.ui.extensions.disableRefresh
import app.ui.extensions.hideKeyboard
import app.ui.extensions.invisible
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.show
import app.ui.extensions.showErrorMessage
import app.ui.extensions.showToast
import app.ui.extensions.trackFragmentScreen
import app.checkout.shipping.setStoreResult
import app.map.ClusterRenderer
import app.ui.extensions.bindToLifecycle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.map.cluster.ClusterIconRenderer
import net.sharewire.mapsclustering.Cluster
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.Store
import pl.normerix.app.databinding.FragmentStoresShippingBinding
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel.PlaceSearchState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapFragment
import app.checkout.shipping.StoresShippingFragmentArgs
import app.viewbinding.viewBinding

class StoresShippingFragment : StoreMapFragment<Store>(R.layout.fragment_stores_shipping) {

    /**
     * Holds the navigation arguments (cart info, shipping method id, customer postal code); the
     * view models and adapter read them lazily, once the fragment has its arguments.
     */
    private val shippingViewModel by navArgs<StoresShippingFragmentArgs>()
    private val binding by viewBinding(FragmentStoresShippingBinding::bind)

    private val postalCodeViewModel by viewModel<SearchPostalCodePlaceViewModel>()
    /**
     * Koin passes cartInfo and shippingMethodId positionally, so their order here must match the
     * parameters the CheckoutStoresViewModel definition expects.
     */
    private val storesViewModel by viewModel<CheckoutStoresViewModel> {
        parametersOf(
            shippingViewModel.cartInfo,
            shippingViewModel.shippingMethodId,
        )
    }
    private val placeSearchViewModel by viewModel<PlaceSearchViewModel>()
    private val mapViewModel by viewModel<StoreMapViewModel>()

    private val screenTracker by inject<ScreenTracker>()
    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * Subscribed when the fragment instance is built, with take(1), so only the first
     * LocationState reaches mapViewModel until subscribeToSearch replaces this subscription.
     */
    private var locationDisposable: Disposable = subject
        .take(1L)
        .subscribe(::onLocation)

    /**
     * Lazy so the navigation arguments are first read when the list is set up; picking a point
     * hands the store and method id to setStoreResult, while the map action switches tabs.
     */
    private val storesAdapter by lazy {
        StoreShippingListAdapter(
            shippingMethodId = shippingViewModel.shippingMethodId,
            seeOnMapAction = ::seeOnMapAction,
            choosePointAction = { store, shippingMethodId -> setStoreResult(store, shippingMethodId) },
        )
    }

    private val disposables = CompositeDisposable()

    /**
     * Debounced by 300 ms: camera events at 0, 100 and 250 ms yield one forwarded MapData, the
     * last one, at about 550 ms, so mapViewModel sees settled positions only.
     */
    private val postalCodeDisposable = mapDataSubject
        .debounce(300L, TimeUnit.MILLISECONDS)
        .subscribe(::onMapPositionChanged)

    override fun createRenderer(): ClusterRenderer<Store> {
        return ClusterIconRenderer(
            requireContext(),
            iconResId = R.drawable.ic_map_marker_default_27dp,
            clusterLayoutResId = R.layout.view_map_cluster,
        )
    }

    /**
     * Animates to the store first and navigates only in the completion callback; returning true
     * marks the tap as handled.
     */
    fun onStoreClicked(clusterItem: Store): Boolean {
        mapViewModel.moveToStore(clusterItem.coordinates) {
            navigateToStore(clusterItem)
        }
        return true
    }

    /**
     * Consumes the tap so only onClusterClicked reacts to it.
     */
    override fun onClusterTapped(cluster: Cluster<Store>): Boolean {
        onClusterClicked(cluster)
        return true
    }

    override fun onClusterItemTapped(clusterItem: Store): Boolean {
        return onStoreClicked(clusterItem)
    }

    /**
     * Shows loading as soon as the map is ready, before the first store result arrives.
     */
    override fun onMapSetup() {
        mapViewModel.showLoading()
    }

    /**
     * These two subscriptions belong to the fragment instance rather than its view, so they are
     * disposed here and not in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationDisposable.cancelIfActive()
        postalCodeDisposable.cancelIfActive()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    /**
     * Views are set up before the observers are attached, and the postal code search runs last, so
     * the first results find the adapter, tabs and search field ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToast(getString(R.string.form_loading))

        setupViews()
        postalCodeViewModel.observe(viewLifecycleOwner, ::handleSearchPostalCodeEvent)
        // Map position updates drive loadStores, whose results come back through handleStoresState
        // below.
        mapViewModel.observeMapData(viewLifecycleOwner).subscribe(::handleMapPositionState)
        mapViewModel.observeStores(viewLifecycleOwner).subscribe(::handleMapCommand)
        storesViewModel.observeResults(viewLifecycleOwner).subscribe(::handleStoresState)
        placeSearchViewModel.observe(viewLifecycleOwner).subscribe(::handlePlaceSearchState)
        postalCodeViewModel.search(
            query = shippingViewModel.customerPostalCode,
            languageTag = sessionConfig.marketDefaults.languageTag,
            countryCode = sessionConfig.marketDefaults.countryCode
        )
    }

    private fun handleMapCommand(command: StoreMapViewModel.MapCommand) {
        when (command) {
            is StoreMapViewModel.MapCommand.AnimateTo -> {
                animateCamera(command.coords, command.zoom, command.onFinished)
            }
        }
    }

    private fun handleMapPositionState(data: MapData) {
        storesViewModel.loadStores(data)
    }

    private fun handlePlaceSearchState(state: PlaceSearchState) {
        // The spinner is on only while the state is Loading; Success, Error or any other state
        // turns it off.
        setRefreshing(state == PlaceSearchState.Loading)
        when (state) {
            is PlaceSearchState.Success -> selectCoordinates(state.coordinates)
            is PlaceSearchState.Error -> showErrorMessage(state.kind)
            else -> Unit
        }
    }

    private fun handleSearchPostalCodeEvent(event: SearchPostalCodePlaceViewModel.PostalCodeSearchEvent) {
        when (event) {
            is SearchPostalCodePlaceViewModel.PostalCodeSearchEvent.Loaded -> {
                loadStoresAt(event.coordinates)
            }
            else -> Unit
        }
    }

    /**
     * When hasPresentLocation is true, the postal code result is ignored, so the map stays on the
     * user's location instead of jumping to the postal code area.
     */
    private fun loadStoresAt(coordinates: Coordinates) {
        val isSelectingCoordinates = hasPresentLocation
        if (!isSelectingCoordinates) {
            mapViewModel.moveToCoordinates(coordinates)
        }
    }

    private fun handleStoresState(stores: CheckoutStoresViewModel.StoresResult) {
        // This and handlePlaceSearchState drive the same spinner, so whichever state arrives last
        // decides whether it shows.
        setRefreshing(stores == CheckoutStoresViewModel.StoresResult.Loading)

        when (stores) {
            is CheckoutStoresViewModel.StoresResult.Success -> {
                // The map gets only nearestStores, while the list shows allStores.
                setClusterItems(stores.nearestStores)
                storesAdapter.setItems(stores.allStores)
            }

            is CheckoutStoresViewModel.StoresResult.Error -> {
                showErrorMessage(stores.kind)
            }
            else -> {}
        }
    }

    /**
     * contentGroup gets the store name, or an empty list when the name is null, because
     * listOfNotNull drops nulls.
     */
    private fun navigateToStore(store: Store) {
        hideKeyboard()
        navigateWithTracking(
            StoreShippingDirections.create(
                store = store,
                shippingMethodId = shippingViewModel.shippingMethodId
            ),
            contentGroup = listOfNotNull(store.name),
            addBackstackInfo = true
        )
    }

    private fun onLocation(state: LocationState) {
        mapViewModel.onLocationState(state)
    }

    private fun onMapPositionChanged(data: MapData) {
        mapViewModel.onMapData(data)
    }

    private fun selectCoordinates(coordinates: Coordinates) {
        mapViewModel.moveToCoordinates(coordinates)
    }

    private fun searchPlaces(query: String) {
        placeSearchViewModel.search(
            PlaceSearchViewModel.PlaceSearchData(
                query = query,
                languageTag = sessionConfig.marketDefaults.languageTag,
                countryCode = sessionConfig.marketDefaults.countryCode,
            )
        )
    }

    /**
     * Selects the map tab first; after the animation, navigation happens only if tab 0 is still
     * selected, so switching back to the list during the animation cancels it.
     */
    protected fun seeOnMapAction(store: Store) {
        // Change to map layout
        binding.navbarMap.tabs.getTabAt(0)?.select()

        mapViewModel.moveToStore(store.coordinates) {
            if (binding.navbarMap.tabs.getTabAt(0)?.isSelected == true) {
                navigateToStore(store)
            }
        }
    }

    /**
     * Non-empty text starts a place search; end icon clicks are bound to the view lifecycle and
     * debounced by 500 ms on the main thread, so a quick double tap requests the location once.
     */
    private fun subscribeToSearch(): Disposable {
        binding.navbarMap.searchView.apply {
            setHintResource(R.string.search_postal_code_hint)
            setTextListener {
                if (it.isNotEmpty()) {
                    searchPlaces(it)
                }
            }

            return getEndIconClicks()
                .bindToLifecycle(viewLifecycleOwner)
                .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The old one-shot location subscription is dropped and a fresh one is made
                    // before loadLocation, so it is in place when that call produces a location.
                    locationDisposable.cancelIfActive()
                    locationDisposable = subject
                        .take(1L)
                        .subscribe(::onLocation)

                    loadLocation()
                }
        }
    }

    private fun setupRecyclerView() {
        with(binding) {
            // The pull gesture is off; the layout serves only as the loading spinner toggled by
            // setRefreshing.
            swipeRefreshLayout.disableRefresh()
            recyclerView.adapter = storesAdapter
            recyclerView.addDefaultDividers()
        }
    }

    private fun setupTabs() {
        binding.navbarMap.tabs.apply {
            getTabAt(1)?.setText(R.string.search_list_tab_title)

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        // Tab 0 is the map, so the list layout is hidden with invisible; tab 1
                        // shows it again. Other positions and null tabs change nothing.
                        0 -> binding.swipeRefreshLayout.invisible()
                        1 -> binding.swipeRefreshLayout.show()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }
    }

    private fun setupViews() {
        showToast(getString(R.string.form_loading))

        subscribeToSearch()
        setupTabs()
        setupRecyclerView()
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefreshLayout.setRefreshing(refreshing)
    }
}
