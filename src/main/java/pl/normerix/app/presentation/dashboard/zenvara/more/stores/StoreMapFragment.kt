/*
 * Sets up a Google map in a child SupportMapFragment and connects it to subclass hooks and a
 * stream of viewport data. onViewCreated loads the map asynchronously, and onMapReady then stores
 * the map, applies the style, builds the cluster manager, sets the start camera and installs the
 * idle listener. After that it calls onMapSetup. Each time the camera idles, the map centre,
 * visible radius and market country code are pushed into mapDataSubject. googleMap and
 * clusterManager are lateinit, so animateCamera, onClusterClicked and setClusterItems may only be
 * used once onMapSetup has been reached. Permission results switch the my-location layer on or
 * off.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import android.os.Bundle
import android.view.View
import app.ui.extensions.getVisibleRadius
import app.ui.extensions.hasLocationPermission
import app.ui.extensions.toCoordinatesFromLatLng
import app.map.ClusterRenderer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import androidx.core.content.res.ResourcesCompat
import io.reactivex.rxjava3.subjects.PublishSubject
import net.sharewire.mapsclustering.Cluster
import net.sharewire.mapsclustering.ClusterItem
import net.sharewire.mapsclustering.ClusterManager
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapData

/**
 * Base fragment setting up store map:
 * * initializes Google map,
 * * sets marker renderers,
 * * manages map interactions: marker tap events and camera idle events,
 * * handles permissions.
 */
abstract class StoreMapFragment<T : ClusterItem>(layoutId: Int) : LocationUpdatesFragment(layoutId) {

    /**
     * A PublishSubject, so subscribers only receive viewport data emitted after they subscribe.
     */
    protected val mapDataSubject = PublishSubject.create<MapData>()

    private val sessionConfig: AppSessionConfig by inject()

    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    private lateinit var clusterManager: ClusterManager<T>

    /**
     * Evaluated on every access, so it reflects the camera at the moment it is read.
     */
    private val cameraTarget get() = googleMap.cameraPosition.target

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        updateMyLocation(true)
    }

    override fun onPermissionDenied() {
        super.onPermissionDenied()
        updateMyLocation(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMap()
    }

    abstract fun onMapSetup()

    abstract fun createRenderer(): ClusterRenderer<T>

    abstract fun onClusterTapped(cluster: Cluster<T>): Boolean

    abstract fun onClusterItemTapped(clusterItem: T): Boolean

    private fun loadMap() {
        getMapFragment().getMapAsync { googleMap ->
            onMapReady(googleMap)
        }
    }

    /**
     * Goes through getMapAsync rather than the googleMap field, so it works even if onMapReady has
     * not run yet.
     */
    private fun updateMyLocation(hasPermission: Boolean) {
        getMapFragment().getMapAsync { googleMap ->
            googleMap.isMyLocationEnabled = hasPermission
        }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        with(googleMap) {
            setMapStyle(
                MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
            )
            // The cluster manager must exist before the idle listener below forwards events to it.
            setupClusterManager()
            // Matches the my-location layer to the current permission, since the permission hooks
            // only fire after a dialog.
            isMyLocationEnabled = hasLocationPermission()
            // Starts at the market default position and zoom from the injected session config.
            moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        sessionConfig.marketDefaults.coordinates.latitude,
                        sessionConfig.marketDefaults.coordinates.longitude
                    ),
                    sessionConfig.marketDefaults.defaultZoom
                )
            )
            uiSettings.applyBasicConfig()
            setOnCameraIdleListener {
                // The cluster manager gets the idle event first, then MapData for the new viewport
                // is published.
                clusterManager.onCameraIdle()
                mapDataSubject.onNext(
                    MapData(
                        coordinates = cameraTarget.toCoordinatesFromLatLng(),
                        visibleRadiusMeters = getVisibleRadius(),
                        countryCode = sessionConfig.marketDefaults.countryCode
                    )
                )
            }
        }
        // Called last, so subclasses can already use googleMap and clusterManager here.
        onMapSetup()
    }

    private fun setupClusterManager() {
        val context = requireContext()
        // Click callbacks delegate to the subclass's abstract handlers and pass their Boolean
        // result back to the cluster manager.
        clusterManager = ClusterManager<T>(context, googleMap).apply {
            setCallbacks(object : ClusterManager.Callbacks<T> {
                override fun onClusterClick(cluster: Cluster<T>): Boolean =
                    onClusterTapped(cluster)

                override fun onClusterItemClick(clusterItem: T): Boolean =
                    onClusterItemTapped(clusterItem)
            })
            // The renderer comes from the subclass and is created once, when the map is ready.
            setIconGenerator(createRenderer())
        }
    }

    private fun com.google.android.gms.maps.UiSettings.applyBasicConfig() {
        setAllGesturesEnabled(true)
        // The built-in my-location button stays hidden even when the location layer is enabled.
        isMyLocationButtonEnabled = false
        isCompassEnabled = false
        isMapToolbarEnabled = false
    }

    private fun getMapFragment(): SupportMapFragment {
        // Throws if the layout has no SupportMapFragment under R.id.map.
        return childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
    }

    /**
     * onFinished runs only if the animation completes; if it is cancelled, for example by a user
     * gesture or another camera move, the callback is dropped.
     */
    fun animateCamera(coordinates: Coordinates, zoom: Float, onFinished: (() -> Unit)? = null) {
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(coordinates.latitude, coordinates.longitude), zoom),
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    onFinished?.invoke()
                }

                override fun onCancel() {
                }
            }
        )
    }

    fun onClusterClicked(cluster: Cluster<T>) {
        // Zooms relative to the current level. For example, current zoom 12 with a resource step
        // of 2 animates to 14, centred on the cluster.
        val zoom = googleMap.cameraPosition.zoom + ResourcesCompat.getFloat(resources, R.dimen.map_cluster_click_zoom)
        animateCamera(coordinates = Coordinates(cluster.latitude, cluster.longitude), zoom = zoom)
    }

    fun setClusterItems(items: List<T>) {
        clusterManager.setItems(items)
    }
}
