/*
 * Shows pick-up points for a CZ/SK shipping method on a map and in a list, and hands the chosen
 * point back to the calling activity. Camera moves and location updates from the base map fragment
 * go to CzSkPickUpPointViewModel. Its state fills the cluster markers and the nearest-points list.
 * At view creation, a search for the customer's postal code centres the map there unless a current
 * location is already known. Text typed in the search bar runs a place search instead. Tapping a
 * point on the map or choosing "see on map" in the list lets the view model react and then opens a
 * details sheet.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.czsk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.checkout.pickup.CzSkPickUpPointsAdapter
import app.checkout.pickup.CzSkPickUpPointsFragmentArgs
import app.checkout.pickup.PickUpPointClusterRenderer
import app.ui.extensions.bindToLifecycle
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.cancelIfActive
import app.ui.extensions.disableRefresh
import app.ui.extensions.hide
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setupToolbar
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import app.map.ClusterRenderer
import app.viewbinding.viewBinding
import app.analytics2.ScreenTracker
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.sharewire.mapsclustering.Cluster
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.MapData
import pl.normerix.app.databinding.FragmentCzskPickupPointsBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointViewModel.MapEvent
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointViewModel.MapState
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.LocationState
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_CZSK_PICKUP_POINT

/**
 * Builds on the generic store-map fragment, typed with CzSkPickUpPoint, so its clusters, camera
 * and location streams carry pick-up points.
 */
class CzSkPickUpPointsFragment : StoreMapFragment<CzSkPickUpPoint>(R.layout.fragment_czsk_pickup_points) {
  private val navArgs: CzSkPickUpPointsFragmentArgs by navArgs()
  private val binding by viewBinding(FragmentCzskPickupPointsBinding::bind)
  private val viewModel: CzSkPickUpPointViewModel by viewModel {
    // The shipping method type and carrier name from the nav arguments are passed to the view
    // model's factory in this order.
    parametersOf(navArgs.shippingMethodType, navArgs.carrierName)
  }
  private val placeSearchViewModel: PlaceSearchViewModel by viewModel()
  private val postalCodeViewModel: SearchPostalCodePlaceViewModel by viewModel()

  override fun createRenderer(): ClusterRenderer<CzSkPickUpPoint> {
    return PickUpPointClusterRenderer(requireContext(), R.layout.view_store_marker)
  }

  /**
   * Each row callback points to a member function, so list taps go through the same handlers as
   * the rest of the screen.
   */
  private val adapter =
    CzSkPickUpPointsAdapter(
      seeOnMapAction = ::seeOnMapAction,
      selectCzSkPickUpPointAction = ::selectPickUpPointAction,
    )

  /**
   * Subscribed when the fragment is constructed, not with the view. take(1) passes only the first
   * location emitted by the base class's subject to the view model; later ones are ignored until
   * the search end icon subscribes again.
   */
  private var locationDisposable: Disposable = subject
    .take(1)
    .subscribe(::onLocation)

  private val screenTracker: ScreenTracker by inject()
  private val sessionConfig: AppSessionConfig by inject()

  private val disposables = CompositeDisposable()

  /**
   * Debouncing by 300 ms means a burst of camera moves reaches the view model as a single call
   * carrying the last MapData, so the points are not reloaded on every frame.
   */
  private val searchDisposable: Disposable = mapDataSubject
    .debounce(300, TimeUnit.MILLISECONDS)
    .subscribe(::onMapPositionChanged)

  override fun onMapSetup() {
    viewModel.onMapReady()
  }

  override fun onClusterTapped(cluster: Cluster<CzSkPickUpPoint>): Boolean {
    onClusterClicked(cluster)
    // Returning true marks the tap as handled.
    return true
  }

  override fun onClusterItemTapped(clusterItem: CzSkPickUpPoint): Boolean {
    val point = clusterItem
    // The details sheet opens only when the view model calls back, so the view model decides
    // whether the tap counts as a selection.
    viewModel.onPickUpPointClicked(point, onPickUpPointSelected = {
      openPointDetails(point)
    })
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    // Both subscriptions are created with the fragment instance rather than the view, so they are
    // cancelled here instead of in onDestroyView.
    locationDisposable.cancelIfActive()
    searchDisposable.cancelIfActive()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.dispose()
  }

  override fun onResume() {
    super.onResume()
    trackFragmentScreen(screenTracker)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()

    // These streams are bound to the view lifecycle, so they stop when the view is destroyed and
    // start again when it is recreated.
    viewModel
      .observeMapEvents(viewLifecycleOwner)
      .subscribe(::handleMapCommand)

    viewModel
      .observeState(viewLifecycleOwner)
      .subscribe(::handlePickUpPointsState)

    placeSearchViewModel.observe(viewLifecycleOwner)
      .subscribe(::handlePlaceSearchState)

    postalCodeViewModel.observe(viewLifecycleOwner, ::handleSearchPostalCodeEvent)
    // The customer's postal code gives the first map position; the result arrives in
    // handleSearchPostalCodeEvent.
    postalCodeViewModel.search(
      query = navArgs.customerPostalCode,
      languageTag = sessionConfig.marketDefaults.languageTag,
      countryCode = sessionConfig.marketDefaults.countryCode
    )
  }

  private fun handleMapCommand(command: MapEvent) {
    when (command) {
      is MapEvent.AnimateTo -> animateCamera(command.coords, command.zoom, command.onFinished)
    }
  }

  private fun handlePickUpPointsState(state: MapState) {
    // The spinner shows only while the state is IdleState; Success and Error both hide it.
    setRefreshing(state == MapState.IdleState)

    when (state) {
      is MapState.Success -> {
        setClusterItems(state.allPickUpPoints)
        adapter.setItems(state.nearestPickUpPoints)
      }

      is MapState.Error -> showApiError(state.kind)
      else -> {
        // Do nothing
      }
    }
  }

  private fun handlePlaceSearchState(state: PlaceSearchViewModel.PlaceSearchState) {
    // Here the spinner follows Loading, so a place search and a point load both drive the same
    // refresh indicator.
    setRefreshing(state == PlaceSearchViewModel.PlaceSearchState.Loading)

    when (state) {
      is PlaceSearchViewModel.PlaceSearchState.Success -> {
        setLocation(state.coordinates)
      }
      is PlaceSearchViewModel.PlaceSearchState.Error -> {
        showApiError(state.kind)
      }
      else -> {
        // Do nothing
      }
    }
  }

  private fun handleSearchPostalCodeEvent(event: SearchPostalCodePlaceViewModel.PostalCodeSearchEvent) {
    when (event) {
      is SearchPostalCodePlaceViewModel.PostalCodeSearchEvent.Loaded -> {
        moveToCoordinates(event.coordinates)
      }
      else -> {
        // Do nothing
      }
    }
  }

  private fun moveToCoordinates(coordinates: Coordinates) {
    // A known current location wins over the postal-code position, so a late postal-code result
    // does not move the map away from the user.
    if (!hasPresentLocation) {
      viewModel.onCoordinatesSelected(coordinates)
    }
  }

  private fun setupViews() {
    setupToolbar(getString(R.string.shipping_method_select_czsk_pickup_point))

    setupSearch()
    setupTabs()
    setupRecycler()
  }

  private fun setupSearch(): Disposable {
    with(binding.navbarMap.searchView) {
      setHintResource(R.string.map_stores_search_hint)
      setTextListener { text ->
        if (text.isNotEmpty()) {
          searchPlaceChanged(query = text)
        }
      }
    }

    // Taps on the end icon are debounced for 500 ms on the main thread, so two taps 200 ms apart
    // trigger one location request.
    return binding.navbarMap.searchView
      .getEndIconClicks()
      .bindToLifecycle(viewLifecycleOwner)
      .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .subscribe {
        // re-subscribe for a single location update
        locationDisposable.cancelIfActive()
        // The earlier one-shot subscription may already be used up, so a new one is made before
        // asking for location again. This lets the next location reach the view model.
        locationDisposable =
          subject
            .take(1)
            .subscribe(::onLocation)

        onPermissionGranted()
      }
  }

  private fun searchPlaceChanged(query: String) {
    placeSearchViewModel.search(
      PlaceSearchViewModel.PlaceSearchData(
        query,
        sessionConfig.marketDefaults.languageTag,
        sessionConfig.marketDefaults.countryCode
      )
    )
  }

  private fun onLocation(location: LocationState) {
    viewModel.onLocationStateChanged(location)
  }

  private fun setupRecycler() {
    // Pull-to-refresh is turned off, so the spinner moves only through setRefreshing.
    binding.swipeRefresh.disableRefresh()
    with(binding.recyclerView) {
      adapter = this@CzSkPickUpPointsFragment.adapter
      addDefaultDividers()
    }
  }

  private fun onMapPositionChanged(data: MapData) {
    viewModel.onMapDataChanged(data)
  }

  private fun seeOnMapAction(point: CzSkPickUpPoint) {
    // programmatically switch to map tab and show details
    binding.navbarMap.tabs.getTabAt(SEE_ON_MAP_TAB_INDEX)?.let {
      it.select()
    }

    viewModel.onPickUpPointClicked(point, onPickUpPointSelected = {
      if (binding.navbarMap.tabs.getTabAt(SEE_ON_MAP_TAB_INDEX)?.isSelected == true) {
        openPointDetails(point)
      }
    })
  }

  private fun selectPickUpPointAction(point: CzSkPickUpPoint) {
    val activity = requireActivity()
    val intent = Intent().apply {
      // The caller reads the point and the shipping method id under these keys. The request
      // constant is passed as the result code before the activity finishes.
      putExtra("SELECTED_CZSK_PICKUP_POINT", point)
      putExtra("shippingMethodId", navArgs.shippingMethodId)
    }
    activity.setResult(REQUEST_SELECT_CZSK_PICKUP_POINT, intent)
    activity.finish()
  }

  private fun setupTabs() {
    with(binding) {
      // Only the list tab gets its label set here.
      navbarMap.tabs.getTabAt(LIST_TAB_INDEX)?.setText(R.string.global_list)
      navbarMap.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
          when (tab?.position) {
            // The list sits inside swipeRefresh, so hiding it on the map tab reveals the map.
            SEE_ON_MAP_TAB_INDEX -> swipeRefresh.hide()
            LIST_TAB_INDEX -> swipeRefresh.show()
            else -> {
              // Do nothing
            }
          }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
          // Do nothing
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
          // Do nothing
        }
      })
    }
  }

  private fun setRefreshing(refreshing: Boolean) {
    binding.swipeRefresh.isRefreshing = refreshing
  }

  private fun openPointDetails(point: CzSkPickUpPoint) {
    // listOfNotNull gives an empty content group when the point has no name.
    this.navigateWithTracking(
      direction = PathToCzSkPickUpPointDetailsSheet.create(
        czSkPickUpPoint = point,
        shippingMethodId = navArgs.shippingMethodId
      ),
      contentGroup = listOfNotNull(point.name),
      addBackstackInfo = true,
    )
  }

  private fun setLocation(coordinates: Coordinates) {
    viewModel.onCoordinatesSelected(coordinates)
  }

  companion object {
    /**
     * The map tab is first at index 0 and the list tab is second at index 1. Both setupTabs and
     * seeOnMapAction rely on this order.
     */
    private const val LIST_TAB_INDEX = 1
    private const val SEE_ON_MAP_TAB_INDEX = 0
  }
}
