/*
 * Lets the user pick a DhlPrilaRex entry from a clustered map or a list, and hands the pick back
 * to the calling activity. On view creation it searches the postal code from the navigation args.
 * A loaded result goes to DhlPrilaRexMapViewModel, which emits shop states (all shops for the map
 * clusters, the nearest ones for the list) and camera commands, and this fragment renders both.
 * Camera moves from mapDataSubject are debounced before they reach the view model, and only the
 * first location from subject is forwarded. Typed searches go through PlaceSearchViewModel, and
 * the search end icon asks for the location again.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dhl

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics2.ScreenTracker
import androidx.navigation.fragment.navArgs
import app.map.ClusterRenderer
import com.google.android.material.tabs.TabLayout
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.cancelIfActive
import app.ui.extensions.disableRefresh
import app.ui.extensions.invisible
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setupToolbar
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prilarex.DhlPrilaRexClusterRenderer
import prilarex.DhlParcelShopsAdapter
import prilarex.DhlParcelShopsFragmentArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.databinding.FragmentDhlParcelShopsBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapFragment
import app.ui.extensions.bindToLifecycle
import app.viewbinding.viewBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_DHL_PARCEL_SHOP

class DhlParcelShopsFragment : StoreMapFragment<DhlPrilaRex>(R.layout.fragment_dhl_parcel_shops) {
    private val args: DhlParcelShopsFragmentArgs by navArgs()
    private val binding: FragmentDhlParcelShopsBinding by viewBinding(FragmentDhlParcelShopsBinding::bind)
    private val viewModel: DhlPrilaRexMapViewModel by viewModel()
    private val postalCodeViewModel: SearchPostalCodePlaceViewModel by viewModel()
    private val placeSearchViewModel: PlaceSearchViewModel by viewModel()
    /**
     * Built at construction with two callbacks: one shows a list row's shop on the map, the other
     * returns it as the chosen shop.
     */
    private val adapter = DhlParcelShopsAdapter(::seeOnMapAction, ::selectDhlPrilaRexAction)
    /**
     * Subscribed at construction, and take(1) means only the first location is forwarded. It is a
     * var because setupSearch swaps in a fresh one-shot subscription.
     */
    private var locationSubscription = subject.take(1).subscribe(::onLocation)
    private val screenTracker: ScreenTracker by inject()
    private val sessionConfig: AppSessionConfig by inject()

    private val disposables = CompositeDisposable()
    /**
     * The 300 ms debounce sends only the last MapData of a burst. For example, moves at 0, 100 and
     * 250 ms produce one call at about 550 ms. It lives until onDestroy, not just until the view
     * is destroyed.
     */
    private val mapPositionSubscription = mapDataSubject.debounce(300, TimeUnit.MILLISECONDS).subscribe(::onMapPositionChanged)

    override fun createRenderer(): ClusterRenderer<DhlPrilaRex> = DhlPrilaRexClusterRenderer(requireContext(), R.layout.partial_cluster_marker)

    /**
     * Returning true marks the cluster tap as handled here.
     */
    override fun onClusterTapped(cluster: net.sharewire.mapsclustering.Cluster<DhlPrilaRex>): Boolean {
        onClusterClicked(cluster)
        return true
    }

    override fun onMapSetup() {
        viewModel.onMapLoaded()
    }

    override fun onClusterItemTapped(clusterItem: DhlPrilaRex): Boolean {
        // Details open only when the view model runs the callback, so navigation waits for its
        // selection handling.
        viewModel.onShopSelected(clusterItem) {
            showShopDetails(clusterItem)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions are made in field initialisers, not per view, so they are cancelled
        // here rather than in onDestroyView.
        cancelIfActive(locationSubscription)
        cancelIfActive(mapPositionSubscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // These streams are tied to viewLifecycleOwner, so they stop with the view and are renewed
        // when it is recreated.
        viewModel.observeCommands(viewLifecycleOwner).subscribe(::handleMapCommand)
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleDhlParcelShopsState)
        placeSearchViewModel.observe(viewLifecycleOwner).subscribe(::handlePlaceSearchState)
        postalCodeViewModel.observe(viewLifecycleOwner, ::handleSearchPostalCodeEvent)
        // Runs on each view creation, so a recreated view searches the args postal code again.
        postalCodeViewModel.search(args.customerPostalCode, sessionConfig.marketDefaults.languageTag, sessionConfig.marketDefaults.countryCode)
    }

    private fun handleDhlParcelShopsState(state: DhlPrilaRexMapViewModel.ShopsState) {
        // The spinner shows only while the state is Cleared. Success and Error both turn it off.
        showRefreshing(state == DhlPrilaRexMapViewModel.ShopsState.Cleared)
        when (state) {
            is DhlPrilaRexMapViewModel.ShopsState.Success -> {
                // The map gets every shop as cluster items, while the list gets only the nearest
                // ones.
                setClusterItems(state.allDhlParcelShops)
                adapter.setItems(state.nearestDhlParcelShops)
            }

            is DhlPrilaRexMapViewModel.ShopsState.Error -> showApiError(state.kind)
            DhlPrilaRexMapViewModel.ShopsState.Cleared -> Unit
        }
    }

    private fun handleMapCommand(command: DhlPrilaRexMapViewModel.MapCommand) {
        when (command) {
            is DhlPrilaRexMapViewModel.MapCommand.AnimateTo ->
                animateCamera(command.coords, command.zoom, command.onFinished)
        }
    }

    private fun handlePlaceSearchState(state: PlaceSearchViewModel.PlaceSearchState) {
        // Loading turns the shared spinner on and any other state turns it off. The shops handler
        // also writes this spinner, so the latest emission from either wins.
        showRefreshing(state == PlaceSearchViewModel.PlaceSearchState.Loading)
        when (state) {
            is PlaceSearchViewModel.PlaceSearchState.Success -> {
                moveMapToCoordinates(state.coordinates)
            }

            is PlaceSearchViewModel.PlaceSearchState.Error -> showApiError(state.kind)
            PlaceSearchViewModel.PlaceSearchState.NotFound,
            PlaceSearchViewModel.PlaceSearchState.Loading,
            -> {
                // nothing
            }
        }
    }

    private fun handleSearchPostalCodeEvent(event: SearchPostalCodePlaceViewModel.PostalCodeSearchEvent) {
        // Error, NotFound and Loading leave the map where it is; only Loaded moves it.
        when (event) {
            is SearchPostalCodePlaceViewModel.PostalCodeSearchEvent.Error -> {
            }

            SearchPostalCodePlaceViewModel.PostalCodeSearchEvent.NotFound,
            SearchPostalCodePlaceViewModel.PostalCodeSearchEvent.Loading,
            -> {
                // nothing
            }

            is SearchPostalCodePlaceViewModel.PostalCodeSearchEvent.Loaded -> {
                moveMapTo(event.coordinates)
            }
        }
    }

    private fun moveMapTo(coordinates: Coordinates) {
        // The args postal code is only a fallback and is ignored once a present location exists.
        // Typed searches go through moveMapToCoordinates and move the map regardless.
        if (!hasPresentLocation) {
            viewModel.onCoordinatesSelected(coordinates)
        }
    }

    private fun showShopDetails(shop: DhlPrilaRex) {
        val action = PathToPrilaRexDetails.create(shop, args.shippingMethodId)
        // contentGroup holds the shop name, or is empty when the name is null.
        navigateWithTracking(action, contentGroup = listOfNotNull(shop.name), addBackstackInfo = true)
    }

    private fun onLocation(locationState: LocationState) {
        viewModel.onLocationChanged(locationState)
    }

    private fun onMapPositionChanged(mapData: MapData) {
        viewModel.onMapDataChanged(mapData)
    }

    private fun moveMapToCoordinates(coordinates: Coordinates) {
        viewModel.onCoordinatesSelected(coordinates)
    }

    private fun searchPostalCode(postalCode: String) {
        placeSearchViewModel.search(
            PlaceSearchViewModel.PlaceSearchData(
                query = postalCode,
                languageTag = sessionConfig.marketDefaults.languageTag,
                countryCode = sessionConfig.marketDefaults.countryCode,
            )
        )
    }

    private fun seeOnMapAction(shop: DhlPrilaRex) {
        // Switches to the map tab first, and the tab listener then hides the list.
        binding.navbarMap.tabs.getTabAt(0)?.select()
        viewModel.onShopSelected(shop) {
            // Checked again inside the callback because the user may change tabs before the view
            // model calls back. Details open only if the map tab is still selected.
            val isZoomToDetails = binding.navbarMap.tabs.getTabAt(0)?.isSelected == true
            if (isZoomToDetails) {
                showShopDetails(shop)
            }
        }
    }

    private fun selectDhlPrilaRexAction(shop: DhlPrilaRex) {
        // Passes the shop and the shipping method id back under REQUEST_SELECT_DHL_PARCEL_SHOP,
        // then finish closes the whole activity, not just this fragment.
        requireActivity().setResult(
            REQUEST_SELECT_DHL_PARCEL_SHOP,
            Intent().apply {
                putExtra("SELECTED_DHL_PARCEL_SHOP", shop)
                putExtra("shippingMethodId", args.shippingMethodId)
            }
        )
        requireActivity().finish()
    }

    private fun setupSearch(): Disposable {
        return binding.navbarMap.searchView.apply {
            setHintResource(R.string.search_postal_code)
            setTextListener {
                // Empty text is skipped, so clearing the field starts no search.
                if (it.isNotEmpty()) {
                    searchPostalCode(it)
                }
            }
        }.getEndIconClicks()
            .bindToLifecycle(viewLifecycleOwner)
            .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // The old one-shot subscription is replaced before loadLocation, so the first
                // location emitted after the tap reaches the view model once.
                cancelIfActive(locationSubscription)
                locationSubscription = subject.take(1).subscribe(::onLocation)
                loadLocation()
            }
    }

    private fun setupRecyclerView() {
        // The pull gesture is off; swipeRefresh serves only as the loading indicator and the list
        // container that the tabs show or hide.
        binding.swipeRefresh.disableRefresh()
        binding.recyclerView.apply {
            adapter = this@DhlParcelShopsFragment.adapter
            addDefaultDividers()
        }
    }

    private fun setupTabs() {
        binding.navbarMap.tabs.getTabAt(1)?.setText(R.string.places_in_the_list)
        binding.navbarMap.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    // Tab 0 is the map and hides the list container, while tab 1 shows it over the
                    // map.
                    0 -> binding.swipeRefresh.invisible()
                    1 -> binding.swipeRefresh.show()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun setupViews() {
        // The setup steps run before the view models are observed in onViewCreated, so the adapter
        // and views exist when the first states arrive.
        setupToolbar(getString(R.string.dhl_parcel_shops_selection))
        setupSearch()
        setupTabs()
        setupRecyclerView()
    }

    private fun showRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.setRefreshing(isRefreshing)
    }
}
