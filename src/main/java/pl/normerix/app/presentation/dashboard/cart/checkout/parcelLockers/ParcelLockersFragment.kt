/*
 * Shows parcel lockers for checkout on a clustered map and in a list, and hands the chosen locker
 * back to the calling activity. Map movements, location updates, place-search results and the
 * postal-code lookup all go to ParcelLockersViewModel. Its state then fills the map clusters and
 * the list adapter. The postal code from the nav args moves the map only until the device location
 * is known. Choosing a locker from the list either switches to the map and opens its details, or
 * finishes the activity with the locker as the result.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.cancelIfActive
import app.ui.extensions.disableRefresh
import app.ui.extensions.invisible
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showStringSnackbar
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.ui.extensions.bindToLifecycle
import app.analytics2.ScreenTracker
import app.map.ClusterRenderer
import app.map.cluster.ClusterIconRenderer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.checkout.parcellockers.ParcelLockersAdapter
import app.checkout.parcellockers.ParcelLockersFragmentArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.databinding.FragmentParcelLockersBinding
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import app.viewbinding.viewBinding

class ParcelLockersFragment() : StoreMapFragment<TorviZa>(R.layout.fragment_parcel_lockers) {

    private val binding by viewBinding(FragmentParcelLockersBinding::bind)
    private val navArgs: ParcelLockersFragmentArgs by navArgs()

    private val mapViewModel: ParcelLockersViewModel by viewModel()
    private val placeSearchViewModel: PlaceSearchViewModel by viewModel()
    private val postalCodeViewModel: SearchPostalCodePlaceViewModel by viewModel()

    /**
     * The first callback handles "see on map" and the second handles choosing a locker; both are
     * function references to this fragment's private methods.
     */
    private val lockersAdapter = ParcelLockersAdapter(
        ::seeOnMapAction,
        ::selectTorviZaAction,
    )

    // Takes the first location update; replaced each time the search end icon is clicked.
    private var locationSubscription = subject.take(1L).subscribe(::onLocation)

    private val screenTracker: ScreenTracker by inject()
    private val sessionConfig: AppSessionConfig by inject()

    /**
     * Cleared rather than disposed in onDestroyView, so the same instance stays usable when the
     * view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created with the fragment and cancelled only in onDestroy. The 300 ms debounce passes on
     * just the settled position: three moves 100 ms apart give one onMapMoved call, 300 ms after
     * the last move.
     */
    private val mapSubscription = mapDataSubject
        .debounce(300L, TimeUnit.MILLISECONDS)
        .subscribe(::onMapPositionChanged)

    override fun createRenderer(): ClusterRenderer<TorviZa> =
        ClusterIconRenderer(
            context = requireContext(),
            iconResId = R.drawable.ic_pin_cluster,
            clusterLayoutResId = R.layout.cluster_text_view,
        )


    /**
     * Delegates to onClusterClicked and returns true to report the tap as handled.
     */
    override fun onClusterTapped(
        cluster: net.sharewire.mapsclustering.Cluster<TorviZa>,
    ): Boolean {
        onClusterClicked(cluster)
        return true
    }

    /**
     * Details open from the view model's callback once the selection completes, not straight after
     * this call.
     */
    override fun onClusterItemTapped(clusterItem: TorviZa): Boolean {
        mapViewModel.selectTorviZa(
            torviZa = clusterItem,
            onTorviZaSelected = { showLockerDetails(clusterItem) },
        )
        return true
    }

    /**
     * Requests the first load once the map is ready.
     */
    override fun onMapSetup() {
        mapViewModel.onRefreshRequested()
    }

    /**
     * The subscriptions created with the fragment are cancelled here rather than in onDestroyView,
     * because they outlive each view.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelIfActive(locationSubscription)
        cancelIfActive(mapSubscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(
            screenTracker,
        )
    }

    /**
     * Observers are tied to viewLifecycleOwner and end with the view. The postal-code search runs
     * on each view creation, using the customer's postal code and the market's language and
     * country.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        mapViewModel.observeCommands(viewLifecycleOwner).subscribe(::handleMapCommand)
        mapViewModel.observeState(viewLifecycleOwner).subscribe(::handleParcelLockersState)
        placeSearchViewModel.observe(viewLifecycleOwner).subscribe(::handlePlaceSearchState)
        postalCodeViewModel.observe(viewLifecycleOwner, ::handleSearchPostalCodeEvent)
        postalCodeViewModel.search(
            navArgs.customerPostalCode,
            sessionConfig.marketDefaults.languageTag,
            sessionConfig.marketDefaults.countryCode,
        )
    }

    private fun handleMapCommand(command: ParcelLockersViewModel.MapCommand) =
        when (command) {
            is ParcelLockersViewModel.MapCommand.AnimateTo -> animateCamera(
                command.coords,
                command.zoom,
                command.onFinished,
            )
        }

    private fun handleParcelLockersState(state: ParcelLockersViewModel.ParcelLockersState) {
        // The spinner shows only while the state is Empty; every other state, including Success
        // and Error, hides it.
        setRefreshing(isRefreshing = state == ParcelLockersViewModel.ParcelLockersState.Empty)
        when (state) {
            is ParcelLockersViewModel.ParcelLockersState.Success -> {
                // The map gets only the nearest lockers, while the list gets all of them.
                setClusterItems(state.nearestParcelLockers)
                lockersAdapter.setItems(state.allParcelLockers)
            }

            is ParcelLockersViewModel.ParcelLockersState.Error -> showApiError(state.kind)

            else -> Unit
        }
    }

    private fun handlePlaceSearchState(state: PlaceSearchViewModel.PlaceSearchState) {
        // Only Loading shows the spinner, so both Success and Error hide it.
        setRefreshing(isRefreshing = state == PlaceSearchViewModel.PlaceSearchState.Loading)
        when (state) {
            is PlaceSearchViewModel.PlaceSearchState.Success -> centerMapOn(state.coordinates)

            is PlaceSearchViewModel.PlaceSearchState.Error -> showApiError(state.kind)

            else -> Unit
        }
    }

    private fun handleSearchPostalCodeEvent(event: SearchPostalCodePlaceViewModel.PostalCodeSearchEvent) {
        when (event) {
            is SearchPostalCodePlaceViewModel.PostalCodeSearchEvent.Loaded -> moveMapToCoordinates(event.coordinates)

            else -> Unit
        }
    }

    private fun moveMapToCoordinates(coordinates: Coordinates) {
        // Once the device location is known, the postal-code result does not move the map.
        if (hasPresentLocation) {
            return
        }

        mapViewModel.focusOn(
            coords = coordinates,
        )
    }

    /**
     * The shipping method id travels with the locker into the details screen. The content group
     * holds the locker name, or is empty when the name is null.
     */
    private fun showLockerDetails(locker: TorviZa) {
        navigateWithTracking(
            direction = TorviZaDetailsPath.create(
                locker,
                navArgs.shippingMethodId,
            ),
            contentGroup = listOfNotNull(locker.name),
            addBackstackInfo = true,
        )
    }

    private fun onLocation(location: LocationState) {
        mapViewModel.onLocationStateChanged(
            locationState = location,
        )
    }

    private fun onMapPositionChanged(data: MapData) {
        mapViewModel.onMapMoved(
            mapData = data,
        )
    }

    private fun centerMapOn(coordinates: Coordinates) {
        mapViewModel.focusOn(
            coords = coordinates,
        )
    }

    /**
     * Uses the same market language and country as the postal-code search.
     */
    private fun searchPlaces(query: String) {
        placeSearchViewModel.search(
            PlaceSearchViewModel.PlaceSearchData(
                query,
                sessionConfig.marketDefaults.languageTag,
                sessionConfig.marketDefaults.countryCode,
            ),
        )
    }

    private fun setupSearch(): Disposable {
        binding.navbarMap.searchView.apply {
            setHintResource(R.string.search_parcel_locker_hint)
            // Empty queries are skipped, so clearing the field starts no search.
            setTextListener { query ->
                if (query.isNotEmpty()) {
                    searchPlaces(query)
                }
            }
        }

        // This stream ends with the view through bindToLifecycle. The 500 ms debounce on the main
        // thread turns rapid taps into one location request.
        return binding.navbarMap.searchView.getEndIconClicks()
            .bindToLifecycle(viewLifecycleOwner)
            .debounce(
                TIMEOUT_MILLIS,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread(),
            )
            .subscribe {
                // The old one-shot subscription is cancelled before it is replaced, so only one is
                // pending. The new one is subscribed before loadLocation runs.
                cancelIfActive(locationSubscription)
                locationSubscription = subject.take(1L).subscribe(::onLocation)
                loadLocation()
            }
    }

    private fun setupRecyclerView() {
        // Pull-to-refresh is turned off; the refresh layout serves only as the loading spinner and
        // as the list container that the tabs show or hide.
        binding.refreshLayout.disableRefresh()
        val recyclerView = binding.recyclerView
        recyclerView.adapter = lockersAdapter
        recyclerView.addDefaultDividers()
    }

    private fun setupTabs() {
        binding.navbarMap.tabs.getTabAt(LIST_TAB)?.setText(R.string.list_tab)
        binding.navbarMap.tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab or any other position does nothing. The map tab hides the list
                    // container with invisible, and the list tab shows it again.
                    when (tab?.position) {
                        MAP_TAB -> binding.refreshLayout.invisible()
                        LIST_TAB -> binding.refreshLayout.show()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            },
        )
    }

    private fun setupViews() {
        showStringSnackbar(R.string.sort_hint)
        setupSearch()
        setupTabs()
        setupRecyclerView()
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.refreshLayout.isRefreshing = isRefreshing
    }

    /**
     * Returns result code RESULT_FIRST_USER + 1, which is 2. The locker and shipping method id go
     * under the extras "SELECTED_PARCEL_LOCKER" and "shippingMethodId", and the caller must read
     * these same keys. finish closes the whole activity, not just this fragment.
     */
    private fun selectTorviZaAction(
        torviZa: TorviZa,
    ) {
        val activity = requireActivity()
        val intent = Intent()
        intent.putExtra("SELECTED_PARCEL_LOCKER", torviZa)
        intent.putExtra("shippingMethodId", navArgs.shippingMethodId)
        activity.setResult(Activity.RESULT_FIRST_USER + 1, intent)
        activity.finish()
    }

    private fun seeOnMapAction(
        torviZa: TorviZa,
    ) {
        // The map tab is selected first so that the check in the callback passes. If the user goes
        // back to the list before the selection completes, no details open.
        binding.navbarMap.tabs.getTabAt(MAP_TAB)?.select()
        mapViewModel.selectTorviZa(torviZa) {
            // Details open only if the map tab is still the selected one.
            if (binding.navbarMap.tabs.getTabAt(MAP_TAB)?.isSelected == true) {
                showLockerDetails(torviZa)
            }
        }
    }

    companion object {
        /**
         * Debounce window in milliseconds for clicks on the search end icon.
         */
        private const val TIMEOUT_MILLIS = 500L

        /**
         * These tab positions must match the order of the tabs in the navbar layout.
         */
        private const val MAP_TAB = 0
        private const val LIST_TAB = 1
    }
}
