/*
 * Shows pickup points on a map and in a list so one can be chosen during checkout. On view
 * creation it looks up the customer's postal code, and a loaded result animates the map through
 * OrlenPickupMapViewModel. Debounced map positions go to that view model, whose states fill the
 * map clusters and the list adapter. Choosing a point from the list returns it to the calling
 * activity and finishes it. The subscriptions on subject and mapDataSubject start at construction
 * and are cancelled in onDestroy, while view model streams are bound to viewLifecycleOwner.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.orlen

import app.analytics2.ScreenTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.map.ClusterRenderer
import com.google.android.material.tabs.TabLayout
import app.ui.extensions.disableRefresh
import app.ui.extensions.hide
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.cancelIfActive
import app.ui.extensions.setDivider
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showSnackbar
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import net.sharewire.mapsclustering.Cluster
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pickup.OrlenPickupFragmentArgs
import app.pickup.PickupPointClusterRenderer
import app.pickup.PickupPointDelegateAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.databinding.FragmentOrlenPickupBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapFragment
import app.ui.extensions.bindToLifecycle
import app.viewbinding.viewBinding

class OrlenPickupFragment() : StoreMapFragment<OrlenPickupPoint>(R.layout.fragment_orlen_pickup) {

    private val orlenViewModel: OrlenPickupMapViewModel by viewModel()
    private val postalCodeViewModel: SearchPostalCodePlaceViewModel by viewModel()
    private val placeSearchViewModel: PlaceSearchViewModel by viewModel()
    private val pickupPointsAdapter = PickupPointDelegateAdapter(
        seeOnMapAction = { pickupPoint -> seeOnMapAction(pickupPoint) },
        selectPrilaRexAction = { pickupPoint -> selectOrlenPickupPoint(pickupPoint) },
    )

    private val args: OrlenPickupFragmentArgs by navArgs()
    private val bindingDelegate by viewBinding(FragmentOrlenPickupBinding::bind)

    /**
     * Takes only the first location and then completes; it is a var because setupSearch swaps in a
     * fresh single-shot subscription before each location reload.
     */
    private var mapSubscription = subject
        .take(1)
        .subscribe { onLocation(it) }

    private val screenTracker: ScreenTracker by inject()
    private val sessionConfig: AppSessionConfig by inject()

    private val disposables = CompositeDisposable()

    // Map movements are debounced and the visible radius is capped before reaching the view model
    private val mapPositionSubscription = mapDataSubject
        .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
        .map { state ->
            state.copy(
                visibleRadiusMeters = if (state.visibleRadiusMeters <= MAX_VISIBLE_RADIUS) {
                    // With a 300 ms debounce only the last position after a pause passes; a radius
                    // of 80000.0 is sent as 50000.0, while 12000.0 goes through unchanged.
                    state.visibleRadiusMeters
                } else {
                    MAX_VISIBLE_RADIUS
                }
            )
        }
        .subscribe { onMapPositionChanged(it) }

    private fun handleMapCommand(command: OrlenPickupMapViewModel.MapAction) {
        when (command) {
            is OrlenPickupMapViewModel.MapAction.AnimateTo ->
                animateCamera(command.coords, command.zoom, command.onFinished)
        }
    }

    private fun handleOrlenPickupPointsState(state: OrlenPickupMapViewModel.PickupPointsState) {
        // The spinner shows only while the state equals Idle; Success and Error both clear it.
        setRefreshing(isRefreshing = state == OrlenPickupMapViewModel.PickupPointsState.Idle)
        when (state) {
            is OrlenPickupMapViewModel.PickupPointsState.Success -> {
                // The map gets only the nearest points as clusters, while the list shows every
                // point.
                setClusterItems(state.nearestPickupPoints)
                pickupPointsAdapter.setItems(state.allPickupPoints)
            }
            is OrlenPickupMapViewModel.PickupPointsState.Error -> {
                showApiError(state.kind)
            }
            else -> Unit
        }
    }

    private fun handlePlaceSearchState(state: PlaceSearchViewModel.PlaceSearchState) {
        // The spinner shows only while Loading, so Success and Error both clear it.
        setRefreshing(isRefreshing = state == PlaceSearchViewModel.PlaceSearchState.Loading)
        when (state) {
            is PlaceSearchViewModel.PlaceSearchState.Success -> moveToCoordinates(state.coordinates)
            is PlaceSearchViewModel.PlaceSearchState.Error -> showApiError(state.kind)
            else -> Unit
        }
    }

    private fun handleSearchPostalCodeEvent(event: SearchPostalCodePlaceViewModel.PostalCodeSearchEvent) {
        // Only Loaded events move the map; other events are ignored.
        if (event is SearchPostalCodePlaceViewModel.PostalCodeSearchEvent.Loaded) {
            moveMapTo(event.coordinates)
        }
    }

    private fun moveMapTo(coordinates: Coordinates) {
        // Skips the camera request once the fragment is detached from its activity.
        if (!isDetached) {
            orlenViewModel.animateToCoordinates(coordinates)
        }
    }

    private fun onLocation(state: LocationState) {
        orlenViewModel.onLocationStateChanged(state)
    }

    private fun onMapPositionChanged(mapData: MapData) {
        orlenViewModel.onMapDataChanged(mapData)
    }

    private fun moveToCoordinates(coordinates: Coordinates) {
        orlenViewModel.animateToCoordinates(coordinates)
    }

    private fun searchPlaces(query: String) {
        // The query is sent with the market's language tag and country code from the session
        // config.
        placeSearchViewModel.search(
            PlaceSearchViewModel.PlaceSearchData(
                query,
                sessionConfig.marketDefaults.languageTag,
                sessionConfig.marketDefaults.countryCode
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Search, tabs and list are configured before any state subscription is made.
        setupViews()
        orlenViewModel.observeActions(viewLifecycleOwner)
            .subscribe { handleMapCommand(it) }
        orlenViewModel.observeState(viewLifecycleOwner)
            .subscribe { handleOrlenPickupPointsState(it) }
        placeSearchViewModel.observe(viewLifecycleOwner)
            .subscribe { handlePlaceSearchState(it) }
        postalCodeViewModel.observe(viewLifecycleOwner, ::handleSearchPostalCodeEvent)
        // The customer's postal code from the navigation args is geocoded, and its Loaded event
        // centres the map through moveMapTo.
        postalCodeViewModel.search(
            query = args.customerPostalCode,
            languageTag = sessionConfig.marketDefaults.languageTag,
            countryCode = sessionConfig.marketDefaults.countryCode
        )
    }

    private fun openPickupPointScreen(pickupPoint: OrlenPickupPoint) {
        navigateWithTracking(
            direction = OrlenPickupPointDetailsDestination.create(
                item = pickupPoint,
                shippingMethodId = args.shippingMethodId
            ),
            contentGroup = listOfNotNull(pickupPoint.city),
            addBackstackInfo = true
        )
    }

    override fun createRenderer(): ClusterRenderer<OrlenPickupPoint> = PickupPointClusterRenderer(
        requireContext(),
        R.layout.widget_cluster_item
    )

    override fun onClusterTapped(cluster: Cluster<OrlenPickupPoint>): Boolean {
        onClusterClicked(cluster)
        // Returning true marks the tap as handled.
        return true
    }

    override fun onClusterItemTapped(clusterItem: OrlenPickupPoint): Boolean {
        // The view model gets the point and a callback that opens its details screen.
        orlenViewModel.onPickupPointSelected(clusterItem) {
            openPickupPointScreen(clusterItem)
        }
        return true
    }

    override fun onMapSetup() {
        // Pickup points are first requested once the map is set up.
        orlenViewModel.onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These subscriptions were made when the fragment was constructed, not per view, so they
        // end here rather than in onDestroyView.
        mapSubscription.cancelIfActive()
        mapPositionSubscription.cancelIfActive()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    private fun seeOnMapAction(pickupPoint: OrlenPickupPoint) {
        // Tab 0 is the map tab, the same value as POSITION_MAP; it is selected first so that the
        // list hides.
        bindingDelegate.navbarMap.tabs.getTabAt(0)?.select()
        orlenViewModel.onPickupPointSelected(pickupPoint) {
            // The details screen opens only if the map tab is still selected when the view model
            // runs the callback, so leaving the map before then cancels it.
            if (bindingDelegate.navbarMap.tabs.getTabAt(0)?.isSelected == true) {
                openPickupPointScreen(pickupPoint)
            }
        }
    }

    private fun selectOrlenPickupPoint(pickupPoint: OrlenPickupPoint) {
        // Hands the point and shipping method id back as the activity result and closes the
        // checkout step.
        requireActivity().apply {
            setResult(
                RESULT_ORLEN_PICKUP,
                Intent().putExtra(SELECTED_PICKUP_POINT, pickupPoint)
                    .putExtra(SHIPPING_METHOD_ID, args.shippingMethodId)
            )
            finish()
        }
    }

    private fun setupSearch() = bindingDelegate.navbarMap.searchView.run {
        setHintResource(R.string.lblPostCodeOrCity)
        setTextListener { query ->
            if (query.isNotEmpty()) {
                searchPlaces(query)
            }
        }
        // Each end-icon click, after a 500 ms debounce on the main thread, cancels any pending
        // location wait, subscribes once more and calls loadLocation; two clicks within 500 ms
        // give one reload.
        val queryChanges = getEndIconClicks()
            .bindToLifecycle(viewLifecycleOwner)
        queryChanges
            .debounce(SEARCH_DEBOUNCE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                mapSubscription.cancelIfActive()
                mapSubscription = subject
                    .take(1)
                    .subscribe { onLocation(it) }
                loadLocation()
            }
    }

    private fun setupRecycler() {
        bindingDelegate.refreshLayout.disableRefresh()
        bindingDelegate.recyclerView.run {
            adapter = pickupPointsAdapter
            setDivider()
        }
    }

    private fun setupTabs() {
        bindingDelegate.navbarMap.tabs.apply {
            // Only the list tab label is set here.
            getTabAt(POSITION_LIST)?.setText(R.string.pointsList)
            addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The refresh layout holds the list, so it is hidden for the map tab and
                        // shown for the list tab.
                        when (tab?.position) {
                            POSITION_MAP -> bindingDelegate.refreshLayout.hide()
                            POSITION_LIST -> bindingDelegate.refreshLayout.show()
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                }
            )
        }
    }

    /**
     * The info snackbar shows first; run ignores its receiver and then sets up the views.
     */
    private fun setupViews(): Unit = showSnackbar(
        message = getString(R.string.orlenPickupInfo)
    ).run {
        setupSearch()
        setupTabs()
        setupRecycler()
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        bindingDelegate.refreshLayout.isRefreshing = isRefreshing
    }
}

/**
 * Result code passed to setResult along with the two extras below.
 */
private const val RESULT_ORLEN_PICKUP = 8
private const val SELECTED_PICKUP_POINT = "SELECTED_ORLEN_PICKUP_POINT"
private const val SHIPPING_METHOD_ID = "shippingMethodId"
/**
 * Debounce in milliseconds for map position changes.
 */
private const val DEBOUNCE_TIME = 300L
/**
 * Debounce in milliseconds for end-icon clicks in the search view.
 */
private const val SEARCH_DEBOUNCE_TIME = 500L
/**
 * Upper limit in meters for the visible radius sent to the view model.
 */
private const val MAX_VISIBLE_RADIUS = 50000.0
/**
 * Tab indices checked in the tab listener.
 */
private const val POSITION_MAP = 0
private const val POSITION_LIST = 1
