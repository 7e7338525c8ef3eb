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
import java.util.concurrent.TimeUnit
import lifecycle.bindTo
import maps.ClusterRenderer
import app.map.cluster.ClusterIconRenderer
import net.sharewire.mapsclustering.Cluster
import net.sharewire.mapsclustering.ClusterItem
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
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.MapViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel.PlaceSearchState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapFragment
import app.checkout.shipping.StoresShippingFragmentArgs
import shipping.setActivityResult
import app.viewbinding.viewBinding

class StoresShippingFragment : StoreMapFragment(R.layout.fragment_stores_shipping) {

    /**
     * Navigation arguments: cart info, shipping method id and customer postal code.
     */
    private val shippingViewModel by navArgs<StoresShippingFragmentArgs>()
    private val binding by viewBinding(FragmentStoresShippingBinding::bind)

    private val postalCodeViewModel by viewModel<SearchPostalCodePlaceViewModel>()
    private val storesViewModel by viewModel<StoresShippingViewModel> {
        parametersOf(
            shippingViewModel.cartInfo,
            shippingViewModel.shippingMethodId,
        )
    }
    private val placeSearchViewModel by viewModel<PlaceSearchViewModel>()
    private val mapViewModel by viewModel<MapViewModel>()

    private val appSettings by inject<ScreenTracker>()
    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * Created with the fragment rather than the view, so it outlives view recreation; it is
     * replaced in subscribeToSearch and cancelled in onDestroy.
     */
    private var locationDisposable: ob.b_2 = observeLocation()
        .r0(1L)
        .j0(::onLocation)

    /**
     * Lazy, so the navigation arguments are read on first use in setupRecyclerView rather than at
     * construction.
     */
    private val storesAdapter by lazy {
        StoreShippingListAdapter(
            shippingMethodId = shippingViewModel.shippingMethodId,
            selectListener = ::seeOnMapAction,
            storeSelection = this::setActivityResult,
        )
    }

    private val disposables = ob.a_2()

    private val postalCodeDisposable = getMapDataSubject()
        .w(300L, TimeUnit.MILLISECONDS)
        .j0(::onMapPositionChanged)

    override fun createRenderer(): ClusterRenderer {
        return ClusterIconRenderer(
            requireContext(),
            mapMarker = R.drawable.ic_map_marker_default_27dp,
            clusterLayout = R.layout.view_map_cluster,
        )
    }

    fun onStoreClicked(clusterItem: Store): Boolean {
        // Store details open only after the camera has reached the store.
        mapViewModel.moveToStore(clusterItem.coordinates) {
            navigateToStore(clusterItem)
        }
        return true
    }

    override fun onClusterTapped(cluster: Cluster<Store>): Boolean {
        onClusterClicked(cluster)
        return true
    }

    override fun onClusterItemTapped(clusterItem: ClusterItem): Boolean {
        // Assumes every cluster item on this map is a Store; any other item type throws
        // ClassCastException.
        return onStoreClicked(clusterItem as Store)
    }

    override fun onMapSetup() {
        mapViewModel.showLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These two subscriptions belong to the fragment's lifetime, while disposables is cleared
        // with the view in onDestroyView.
        locationDisposable.cancelIfActive()
        postalCodeDisposable.cancelIfActive()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.f()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(appSettings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToast(getString(R.string.form_loading))

        setupViews()
        postalCodeViewModel.observe(viewLifecycleOwner, ::handleSearchPostalCodeEvent)
        // Each map data update reloads stores for that area, whose result arrives in
        // handleStoresState.
        mapViewModel.observeMapData(viewLifecycleOwner).a0(::handleMapPositionState)
        mapViewModel.observeStores(viewLifecycleOwner).a0(::handleMapCommand)
        storesViewModel.observeResults(viewLifecycleOwner).a0(::handleStoresState)
        placeSearchViewModel.observe(viewLifecycleOwner).a0(::handlePlaceSearchState)
        // Starts from the customer's postal code; a Loaded event moves the camera, which emits map
        // data and triggers loadStores.
        postalCodeViewModel.search(
            query = shippingViewModel.customerPostalCode,
            languageCode = sessionConfig.marketDefaults.languageTag,
            countryCode = sessionConfig.marketDefaults.countryCode
        )
    }

    private fun handleMapCommand(command: MapViewModel.MapCommand) {
        when (command) {
            is MapViewModel.MapCommand.AnimateTo -> {
                animateCamera(command.coordinates, command.zoom, command.onFinished)
            }
        }
    }

    private fun handleMapPositionState(data: MapData) {
        storesViewModel.loadStores(data)
    }

    private fun handlePlaceSearchState(state: PlaceSearchState) {
        // The indicator shows only while the state is Loading; any other state turns it off.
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

    private fun loadStoresAt(coordinates: Coordinates) {
        // If the map has already been moved, the postal code result leaves the camera where it is
        // instead of overriding the user's own position.
        val isSelectingCoordinates = isMapMoved()
        if (!isSelectingCoordinates) {
            mapViewModel.moveToCoordinates(coordinates)
        }
    }

    private fun handleStoresState(stores: StoresShippingViewModel.StoresShippingState) {
        // Shares the same indicator with place search, so whichever state arrives last decides
        // whether it shows.
        setRefreshing(stores == StoresShippingViewModel.StoresShippingState.LoadingResult)

        when (stores) {
            is StoresShippingViewModel.StoresShippingState.SuccessResult -> {
                // The map clusters only the nearest stores, while the list shows all of them.
                setClusterItems(stores.nearestStores)
                storesAdapter.setItems(stores.allStores)
            }

            is StoresShippingViewModel.StoresShippingState.ErrorResult -> {
                showErrorMessage(stores.kind)
            }
            else -> {}
        }
    }

    private fun navigateToStore(store: Store) {
        hideKeyboard()
        navigateWithTracking(
            StoreShippingDirections.actionToStoreDetails(
                store = store,
                shippingMethodId = shippingViewModel.shippingMethodId
            ),
            screenTitle = store.name,
            isSetupRequired = true
        )
    }

    private fun onLocation(state: LocationState) {
        mapViewModel.onLocationChanged(state)
    }

    private fun onMapPositionChanged(data: MapData) {
        mapViewModel.updateMapPosition(data)
    }

    private fun selectCoordinates(coordinates: Coordinates) {
        mapViewModel.moveToCoordinates(coordinates)
    }

    private fun searchPlaces(query: String) {
        placeSearchViewModel.search(
            PlaceSearchViewModel.PlaceSearchData(
                query = query,
                languageCode = sessionConfig.marketDefaults.languageTag,
                countryCode = sessionConfig.marketDefaults.countryCode,
            )
        )
    }

    protected fun seeOnMapAction(store: Store) {
        // Change to map layout
        binding.navbarMap.tabs.getTabAt(0)?.select()

        mapViewModel.moveToStore(store.coordinates) {
            // Navigates only if the map tab is still selected when the camera move finishes, so
            // switching to the list tab during the animation cancels opening the store details.
            if (binding.navbarMap.tabs.getTabAt(0)?.isSelected == true) {
                navigateToStore(store)
            }
        }
    }

    private fun subscribeToSearch(): ob.b_2 {
        binding.navbarMap.search.apply {
            setHintResource(R.string.search_postal_code_hint)
            setTextListener {
                // Empty text never starts a place search.
                if (it.isNotEmpty()) {
                    searchPlaces(it)
                }
            }

            return getEndIconClicks()
                .bindTo(viewLifecycleOwner)
                .x(500L, TimeUnit.MILLISECONDS, nb.a_2.a())
                .j0 {
                    // Cancels the current location subscription before replacing it, so repeated
                    // end icon taps keep only one active.
                    locationDisposable.cancelIfActive()
                    locationDisposable = observeLocation()
                        .r0(1L)
                        .j0(::onLocation)

                    requestLocation()
                }
        }
    }

    private fun setupRecyclerView() {
        with(binding) {
            // Pull-to-refresh is disabled; the layout only serves as the loading indicator driven
            // by setRefreshing.
            swipeRefresh.disableRefresh()
            recyclerView.adapter = storesAdapter
            recyclerView.addDefaultDividers()
        }
    }

    private fun setupTabs() {
        binding.navbarMap.tabs.apply {
            // Only the list tab gets its title set here.
            getTabAt(1)?.setText(R.string.search_list_tab_title)

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab 0 is the map and tab 1 the list; the list container is hidden while the
                    // map is shown.
                    when (tab?.position) {
                        0 -> binding.swipeRefresh.invisible()
                        1 -> binding.swipeRefresh.show()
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
        binding.swipeRefresh.setRefreshing(refreshing)
    }
}
