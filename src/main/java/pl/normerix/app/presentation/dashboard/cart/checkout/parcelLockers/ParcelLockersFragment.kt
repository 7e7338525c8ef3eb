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
import extensions.openParcelLockerDetails
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showStringSnackbar
import app.ui.extensions.trackScreen
import java.util.concurrent.TimeUnit
import app.ui.extensions.bindToLifecycle
import location.LocationStore
import mapmarkers.ClusterMarkerRenderer
import markers.MarkerRenderer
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

    private val lockersAdapter = ParcelLockersAdapter(
        ::seeOnMapAction,
        ::selectTorviZaAction,
    )

    // Takes the first location update; replaced each time the search end icon is clicked.
    private var locationSubscription = observeLocation().r0(1L).j0(::onLocation)

    private val locationStore: LocationStore by inject()
    private val sessionConfig: AppSessionConfig by inject()

    private val disposables = ob.a_2()
    private val mapSubscription = observeMapPosition()
        .w(300L, TimeUnit.MILLISECONDS)
        .j0(::onMapPositionChanged)

    override fun createRenderer(): MarkerRenderer<TorviZa> =
        ClusterMarkerRenderer(
            context = requireContext(),
            iconResourceId = R.drawable.ic_pin_cluster,
            clusterTextViewId = R.layout.cluster_text_view,
        )


    /**
     * Returning true consumes the tap, so the map does not apply its own default cluster handling.
     */
    override fun onClusterTapped(
        cluster: net.sharewire.mapsclustering.Cluster<TorviZa>,
    ): Boolean {
        zoomToCluster(cluster)
        return true
    }

    override fun onClusterItemTapped(clusterItem: TorviZa): Boolean {
        // Details open through the focus callback, after the view model has handled focusing on
        // the locker.
        mapViewModel.selectTorviZa(
            selectedTorviZa = clusterItem,
            focusOnTorviZaAction = { showLockerDetails(clusterItem) },
        )
        return true
    }

    override fun onMapSetup() {
        mapViewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These subscriptions are created with the fragment, not the view, so they are cancelled
        // in onDestroy. The view-scoped disposables are cleared in onDestroyView instead.
        cancelIfActive(locationSubscription)
        cancelIfActive(mapSubscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.f()
    }

    override fun onResume() {
        super.onResume()
        trackScreen(
            locationStore,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // These observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // set up again with each new view.
        mapViewModel.observeMapCommands(viewLifecycleOwner).a0(::handleMapCommand)
        mapViewModel.observeParcelLockersState(viewLifecycleOwner).a0(::handleParcelLockersState)
        placeSearchViewModel.observeState(viewLifecycleOwner).a0(::handlePlaceSearchState)
        postalCodeViewModel.observeEvents(viewLifecycleOwner, ::handleSearchPostalCodeEvent)
        // Gives the map an initial position from the customer's postal code, searched with the
        // market's language and country.
        postalCodeViewModel.searchPostalCode(
            navArgs.customerPostalCode,
            sessionConfig.marketDefaults.languageTag,
            sessionConfig.marketDefaults.countryCode,
        )
    }

    private fun handleMapCommand(command: ParcelLockersViewModel.MapCommand) =
        when (command) {
            is ParcelLockersViewModel.MapCommand.AnimateTo -> animateCamera(
                command.coordinates,
                command.animated,
                command.zoom,
            )
        }

    private fun handleParcelLockersState(state: ParcelLockersViewModel.ParcelLockersState) {
        // The refresh spinner stays on only while no lockers have arrived (Empty). Success and
        // Error both turn it off.
        setRefreshing(isRefreshing = state == ParcelLockersViewModel.ParcelLockersState.Empty)
        when (state) {
            is ParcelLockersViewModel.ParcelLockersState.Success -> {
                showClusterItems(state.nearestParcelLockers)
                lockersAdapter.setItems(state.allParcelLockers)
            }

            is ParcelLockersViewModel.ParcelLockersState.Error -> showApiError(state.kind)

            else -> Unit
        }
    }

    private fun handlePlaceSearchState(state: PlaceSearchViewModel.PlaceSearchState) {
        // The spinner follows place-search loading. These calls share one spinner, so whichever
        // state arrives last decides whether it is visible.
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
        // While isPermissionRequest() is true, the postal-code result does not move the map.
        if (isPermissionRequest()) {
            return
        }

        mapViewModel.focusOn(
            target = coordinates,
        )
    }

    private fun showLockerDetails(locker: TorviZa) {
        openParcelLockerDetails(
            path = ParcelLockersFragmentDirections.create(
                locker,
                navArgs.shippingMethodId,
            ),
            toolbarTitle = locker.name,
            showBackButton = true,
        )
    }

    private fun onLocation(location: LocationState) {
        mapViewModel.onLocationStateChanged(
            location = location,
        )
    }

    private fun onMapPositionChanged(data: MapData) {
        mapViewModel.onMapMoved(
            data = data,
        )
    }

    private fun centerMapOn(coordinates: Coordinates) {
        mapViewModel.focusOn(
            target = coordinates,
        )
    }

    private fun searchPlaces(query: String) {
        placeSearchViewModel.search(
            PlaceSearchViewModel.PlaceSearchData(
                query,
                sessionConfig.marketDefaults.languageTag,
                sessionConfig.marketDefaults.countryCode,
            ),
        )
    }

    private fun setupSearch(): ob.b_2 {
        binding.header.search.apply {
            setHintResource(R.string.search_parcel_locker_hint)
            setTextListener { query ->
                if (query.isNotEmpty()) {
                    searchPlaces(query)
                }
            }
        }

        return binding.header.search.getEndIconClicks()
            .bindToLifecycle(viewLifecycleOwner)
            .x(
                TIMEOUT_MILLIS,
                TimeUnit.MILLISECONDS,
                nb.a_2.a(),
            )
            .j0 {
                // Cancel the previous location subscription before replacing it, so only one
                // subscription delivers a location to the view model after repeated taps.
                cancelIfActive(locationSubscription)
                locationSubscription = observeLocation().r0(1L).j0(::onLocation)
                // Request the update only after the new subscription exists, so the new
                // subscription receives the first update instead of missing it.
                requestLocationUpdate()
            }
    }

    private fun setupRecyclerView() {
        // The swipe layout only shows a loading spinner, so pull-to-refresh is turned off.
        binding.swipeRefresh.disableRefresh()
        val recyclerView = binding.parcelLockersList
        recyclerView.adapter = lockersAdapter
        recyclerView.addDefaultDividers()
    }

    private fun setupTabs() {
        // Only the list tab gets its text set here.
        binding.header.tabs.getTabAt(LIST_TAB)?.setText(R.string.list_tab)
        binding.header.tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        // The list sits inside swipeRefresh, so hiding that view is how the map
                        // tab hides the list.
                        MAP_TAB -> binding.swipeRefresh.invisible()
                        LIST_TAB -> binding.swipeRefresh.show()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            },
        )
    }

    private fun setupViews() {
        showStringSnackbar(getString(R.string.sort_hint))
        setupSearch()
        setupTabs()
        setupRecyclerView()
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    private fun selectTorviZaAction(
        torviZa: TorviZa,
    ) {
        val activity = requireActivity()
        val intent = Intent()
        intent.putExtra("SELECTED_PARCEL_LOCKER", torviZa)
        intent.putExtra("shippingMethodId", navArgs.shippingMethodId)
        // The caller must check for this exact result code (RESULT_FIRST_USER + 1, i.e. 2) and
        // read the two extras under these exact keys. Renaming any of them silently breaks the
        // hand-off of the chosen locker.
        activity.setResult(Activity.RESULT_FIRST_USER + 1, intent)
        activity.finish()
    }

    private fun seeOnMapAction(
        torviZa: TorviZa,
    ) {
        // Select the map tab first, so the isSelected check in the callback passes unless the user
        // switches back before focusing finishes.
        binding.header.tabs.getTabAt(MAP_TAB)?.select()
        mapViewModel.selectTorviZa(torviZa) {
            // Details open only if the map tab is still the selected one.
            if (binding.header.tabs.getTabAt(MAP_TAB)?.isSelected == true) {
                showLockerDetails(torviZa)
            }
        }
    }

    companion object {
        private const val TIMEOUT_MILLIS = 500L

        /**
         * These indices must match the tab order in the header layout.
         */
        private const val MAP_TAB = 0
        private const val LIST_TAB = 1
    }
}
