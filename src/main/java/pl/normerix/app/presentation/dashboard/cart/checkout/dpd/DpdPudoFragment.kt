/*
 * Shows DPD pickup points on a clustered map and in a list tab, and returns the chosen point to
 * the hosting activity. On view creation it subscribes to the DpdMapViewModel events and state and
 * to both place-search view models, then starts a postal-code search from the navigation
 * arguments. Camera movements arrive through mapDataSubject, are debounced and radius-capped, and
 * are passed to the view model. The view model's Success state fills both the cluster layer and
 * the list adapter. Zoom requests go to the view model and come back as AnimateTo events that
 * drive animateCamera.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dpd

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics2.ScreenTracker
import app.checkout.pickup2.DpdPudoAdapter
import app.checkout.pickup2.DpdPudoClusterRenderer
import app.checkout.pickup2.DpdPudoFragmentArgs
import app.ui.extensions.cancelIfActive
import app.ui.extensions.disableRefresh
import app.ui.extensions.invisible
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setDividerTint
import app.ui.extensions.setupToolbar
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import app.ui.extensions.bindToLifecycle
import app.viewbinding.viewBinding
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import net.sharewire.mapsclustering.Cluster
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.databinding.FragmentDpdPudoItemsBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel.PostalCodeSearchEvent
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_DPD_PUDO_ITEM

class DpdPudoFragment :
    StoreMapFragment<DpdPudoItem>(layoutId = R.layout.fragment_dpd_pudo_items) {
    private val args by navArgs<DpdPudoFragmentArgs>()
    private val binding by viewBinding(FragmentDpdPudoItemsBinding::bind)
    private val dpdPudoViewModel by viewModel<DpdMapViewModel>()
    private val searchPostalCodeViewModel by viewModel<SearchPostalCodePlaceViewModel>()
    private val placeSearchViewModel by viewModel<PlaceSearchViewModel>()

    /**
     * The first callback switches to the map tab and zooms to the item. The second returns the
     * item as the activity result.
     */
    private val dpdPudoAdapter = DpdPudoAdapter(::seeOnMapAction, ::selectDpdPudoItem)
    /**
     * This is created at construction, so only the first LocationState emitted by subject reaches
     * the view model. The search view's end icon replaces this subscription to take one more
     * location. It is cancelled in onDestroy rather than onDestroyView, matching its fragment-wide
     * lifetime.
     */
    private var locationDisposable = subject
        .take(1)
        .subscribe(::onLocation)

    private val eventTracker by inject<ScreenTracker>()
    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * This is cleared in onDestroyView. clear keeps the container usable for a later view.
     */
    private val disposables = CompositeDisposable()

    /**
     * The stream waits for 300 ms without new map data before passing on the latest value, so a
     * continuous pan or zoom sends one update instead of many.
     */
    private val mapDisposable = mapDataSubject
        .debounce(300, TimeUnit.MILLISECONDS)
        .map {
            // For example, a visible radius of 120000.0 becomes 50000.0, while 8000.0 passes
            // through unchanged.
            it.copy(
                // Limit the scanned radius to 50 km.
                visibleRadiusMeters = if (it.visibleRadiusMeters > 50000.0)
                    50000.0
                else
                    it.visibleRadiusMeters,
            )
        }.subscribe(::onMapPositionChanged)

    override fun createRenderer() = DpdPudoClusterRenderer(requireContext(), 2131493282)

    /**
     * Returning true marks the tap as handled. Details open only in the callback given to
     * zoomToItem, once the view model has finished moving the camera.
     */
    override fun onClusterItemTapped(clusterItem: DpdPudoItem): Boolean {
        dpdPudoViewModel.zoomToItem(clusterItem) {
            openItemDetails(clusterItem)
        }

        return true
    }

    /**
     * Returning true marks the tap as consumed, and onClusterClicked does the handling.
     */
    override fun onClusterTapped(cluster: Cluster<DpdPudoItem>): Boolean {
        onClusterClicked(cluster)
        return true
    }

    /**
     * Requests a fresh load once the map is ready, since the loaded items are drawn as clusters on
     * it.
     */
    override fun onMapSetup() {
        dpdPudoViewModel.requestReload()
    }

    override fun onDestroy() {
        super.onDestroy()

        locationDisposable.cancelIfActive()
        mapDisposable.cancelIfActive()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(eventTracker)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        dpdPudoViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleMapCommand)
        dpdPudoViewModel.observeState(viewLifecycleOwner).subscribe(::handleDpdPudoItemsState)
        placeSearchViewModel.observe(viewLifecycleOwner).subscribe(::handlePlaceSearchState)
        searchPostalCodeViewModel.observe(viewLifecycleOwner, ::handleSearchPostalCodeEvent)
        // This runs after the observers above are registered, so the event for the customer's
        // postal code can reach handleSearchPostalCodeEvent.
        searchPostalCodeViewModel.search(
            query = args.customerPostalCode,
            languageTag = sessionConfig.marketDefaults.languageTag,
            countryCode = sessionConfig.marketDefaults.countryCode,
        )
    }

    private fun handleDpdPudoItemsState(state: DpdMapViewModel.DpdListState) {
        // The indicator is on only for Idle. Success and Error both turn it off.
        setRefreshing(state is DpdMapViewModel.DpdListState.Idle)

        when (state) {
            is DpdMapViewModel.DpdListState.Success -> {
                // The map gets every item while the list shows only nearestDpdItems, so the two
                // tabs can differ in content.
                setClusterItems(state.allDpdItems)
                dpdPudoAdapter.setItems(state.nearestDpdItems)
            }

            is DpdMapViewModel.DpdListState.Error -> {
                showApiError(state.kind)
            }

            is DpdMapViewModel.DpdListState.Idle -> {}
        }
    }

    /**
     * As an expression, the when must cover every MapEvent. AnimateTo forwards the coordinates,
     * the zoom and the completion callback.
     */
    private fun handleMapCommand(command: DpdMapViewModel.MapEvent) = when (command) {
        is DpdMapViewModel.MapEvent.AnimateTo -> {
            animateCamera(command.coords, command.zoom, command.onFinished)
        }
    }

    private fun handlePlaceSearchState(state: PlaceSearchViewModel.PlaceSearchState) {
        // The indicator is on only while a place search is Loading.
        setRefreshing(state is PlaceSearchViewModel.PlaceSearchState.Loading)

        when (state) {
            is PlaceSearchViewModel.PlaceSearchState.Success -> {
                moveMapToCoordinates(state.coordinates)
            }

            is PlaceSearchViewModel.PlaceSearchState.Error -> {
                showApiError(state.kind)
            }

            // NotFound leaves the map where it is and shows no message.
            PlaceSearchViewModel.PlaceSearchState.NotFound,
            PlaceSearchViewModel.PlaceSearchState.Loading,
                -> {
            }
        }
    }

    private fun handleSearchPostalCodeEvent(event: PostalCodeSearchEvent) {
        when (event) {
            is PostalCodeSearchEvent.Loaded -> {
                showMapCoordinates(event.coordinates)
            }

            // Loading, NotFound and Error are ignored, so a failed postal-code lookup leaves the
            // map at its current position without any feedback.
            PostalCodeSearchEvent.Loading,
            PostalCodeSearchEvent.NotFound,
            is PostalCodeSearchEvent.Error,
                -> Unit
        }
    }

    private fun showMapCoordinates(coordinates: Coordinates) {
        // A known current location takes precedence, so the postal-code position is applied only
        // while hasPresentLocation is false.
        if (!hasPresentLocation) {
            dpdPudoViewModel.zoomToCoordinates(coordinates)
        }
    }

    private fun openItemDetails(item: DpdPudoItem) {
        // The item's name, when not null, becomes the tracking content group. The direction
        // carries the item and the shipping method from the arguments.
        navigateWithTracking(
            contentGroup = listOfNotNull(item.name),
            direction = PudoRoutes.create(
                item = item,
                shippingMethodId = args.shippingMethodId,
            ),
            addBackstackInfo = true,
        )
    }

    private fun onLocation(location: LocationState) {
        dpdPudoViewModel.onLocationChanged(location)
    }

    private fun onMapPositionChanged(data: MapData) {
        dpdPudoViewModel.onMapDataChanged(data)
    }

    private fun moveMapToCoordinates(coordinates: Coordinates) {
        dpdPudoViewModel.zoomToCoordinates(coordinates)
    }

    /**
     * Language and country come from the session's market defaults, the same values used for the
     * postal-code search.
     */
    private fun searchPlaces(query: String) {
        placeSearchViewModel.search(
            data = PlaceSearchViewModel.PlaceSearchData(
                query = query,
                languageTag = sessionConfig.marketDefaults.languageTag,
                countryCode = sessionConfig.marketDefaults.countryCode,
            )
        )
    }

    private fun seeOnMapAction(item: DpdPudoItem) {
        // Tab 0 is the map and tab 1 is the list, as setupTabs shows by hiding the list container
        // for position 0.
        binding.navbarMap.tabs.getTabAt(0)?.select()
        dpdPudoViewModel.zoomToItem(item) {
            // This is checked again when the zoom finishes, because the user may have switched to
            // the list during the animation. Details open only if the map tab is still selected.
            val isMapTabSelected = binding.navbarMap.tabs.getTabAt(0)?.isSelected == true
            if (isMapTabSelected) openItemDetails(item)
        }
    }

    private fun selectDpdPudoItem(item: DpdPudoItem) {
        // The result carries the item under SELECTED_DPD_PUDO_ITEM together with the shipping
        // method id, so the caller can match the pickup point to that method.
        val result = Intent().apply {
            putExtra("SELECTED_DPD_PUDO_ITEM", item)
            putExtra("shippingMethodId", args.shippingMethodId)
        }

        requireActivity().run {
            // setResult comes before finish so that the result is attached when the activity
            // closes.
            setResult(REQUEST_SELECT_DPD_PUDO_ITEM, result)
            finish()
        }
    }

    private fun setupViews() {
        setupToolbar(toolbarTitle = getString(R.string.checkout_pickup_dpd_pudo_points))
        setupSearch()
        setupTabs()
        setupRecyclerView()
    }

    private fun setupSearch() = binding.navbarMap.searchView.run {
        setHintResource(R.string.my_hebe_places_search_hint)
        // Empty queries are skipped, so clearing the field does not start a search.
        setTextListener { query -> if (query.isNotEmpty()) searchPlaces(query) }

        // The 500 ms debounce on the main thread collapses rapid taps into one. Each accepted tap
        // cancels the pending one-shot location subscription and opens a new one before calling
        // loadLocation, so the next emitted location is forwarded to the view model.
        getEndIconClicks()
            .bindToLifecycle(viewLifecycleOwner)
            .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                locationDisposable.cancelIfActive()
                locationDisposable = subject
                    .take(1)
                    .subscribe(::onLocation)
                loadLocation()
            }
    }

    private fun setupRecyclerView() {
        // Pull-to-refresh is disabled. The layout serves only as the list container and as the
        // progress indicator driven by setRefreshing.
        binding.swipeRefresh.disableRefresh()
        binding.recyclerView.apply {
            adapter = dpdPudoAdapter
            setDividerTint()
        }
    }

    @Suppress("NestedBlockDepth")
    private fun setupTabs() {
        // Only the list tab's label is set here.
        binding.navbarMap.tabs.getTabAt(1)?.setText(R.string.rg_list_result)
        binding.navbarMap.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabPosition = tab?.position

                when (tabPosition) {
                    // Position 0 hides the list container and position 1 shows it again. Any other
                    // position changes nothing.
                    0 -> binding.swipeRefresh.invisible()
                    1 -> binding.swipeRefresh.show()
                    else -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }
}
