/*
 * Makes getMapAsync return a GoogleMap built on a java.lang.reflect.Proxy over a MapDelegate, one
 * map per fragment. The companion's init runs when the class loads and gives CameraUpdateFactory a
 * proxy whose updates are wrapped functions on CameraPosition. MapDelegate.move unwraps those
 * functions and applies them to its camera. Any call no branch answers gets false, zero or null
 * according to its return type.
 */
package app.testing

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.lang.reflect.Proxy
import java.util.WeakHashMap
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/**
 * Test stand-in for what Google Play services gives a SupportMapFragment (the test JVM has none): getMapAsync calls
 * back with a real GoogleMap whose delegate keeps a camera on the test screen's size (Web Mercator), runs camera moves
 * at once (animations finish, then the camera goes idle) and answers the rest with defaults.
 * Use with `@Config(shadows = [ShadowSupportMapFragment::class])`.
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    /**
     * Robolectric sets this to the fragment this shadow belongs to, and it is the key for that
     * fragment's map.
     */
    @RealObject private lateinit var fragment: SupportMapFragment

    /**
     * Repeat calls on one fragment share one map and so one camera. The callback is posted, so it
     * runs only when the main looper next runs.
     */
    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        val map = maps.getOrPut(fragment) { GoogleMap(proxy(MapDelegate())) }
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    private class MapDelegate {
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        var idleListener: zzp? = null

        /**
         * Matches on the method name only, so overloads that share a name share a branch. After
         * the move, an animate call's last argument gets zzc only if it is a zzd. The one-argument
         * animateCamera passes only the update, which is not a zzd. setMapStyle answers true where
         * the default would be false.
         */
        fun invoke(name: String, args: Array<Any?>): Any? = when (name) {
            "getCameraPosition" -> camera
            "moveCamera" -> move(args[0])
            "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" ->
                move(args[0]).also { (args.last() as? zzd)?.zzc() }
            "setOnCameraIdleListener" -> { idleListener = args[0] as zzp?; null }
            "getProjection" -> proxy<IProjectionDelegate> { method, _ -> if (method == "getVisibleRegion") visibleRegion() else null }
            "getUiSettings" -> proxy<IUiSettingsDelegate> { _, _ -> null }
            "setMapStyle" -> true
            else -> null
        }

        /**
         * The posted lambda reads idleListener when it runs, so a listener set after the move but
         * before the looper runs is still called.
         */
        private fun move(update: Any?) {
            val to = ObjectWrapper.unwrap(update as IObjectWrapper) as (CameraPosition) -> CameraPosition
            camera = to(camera)
            Handler(Looper.getMainLooper()).post { idleListener?.zzb() }
        }

        /** The region a map filling the screen shows around the camera's target at its zoom. */
        private fun visibleRegion(): VisibleRegion {
            val metrics = Resources.getSystem().displayMetrics
            // World width in dp: zoom 2 gives 256 × 4 = 1024.
            val world = 256.0 * 2.0.pow(camera.zoom.toDouble())
            val x = (camera.target.longitude / 360 + 0.5) * world
            // At zoom 2 the equator gives ln tan(π/4) = 0, so y = 512. Larger y lies further
            // south.
            val y = (0.5 - ln(tan(PI / 4 + Math.toRadians(camera.target.latitude) / 2)) / (2 * PI)) * world
            // Half the screen in dp, the unit world is measured in: 1080 px at density 2.5 gives
            // 216.
            val halfWidth = metrics.widthPixels / metrics.density / 2.0
            val halfHeight = metrics.heightPixels / metrics.density / 2.0
            // Inverts x and y: px = py = 512 in a world of 1024 gives latitude 0° and longitude
            // 0°.
            fun at(px: Double, py: Double) = LatLng(
                Math.toDegrees(2 * atan(exp((0.5 - py / world) * 2 * PI)) - PI / 2), (px / world - 0.5) * 360)
            // Larger y is further south, so nearLeft is the south-west corner and farRight the
            // north-east corner, the pair LatLngBounds takes.
            val nearLeft = at(x - halfWidth, y + halfHeight)
            val farRight = at(x + halfWidth, y - halfHeight)
            return VisibleRegion(nearLeft, at(x + halfWidth, y + halfHeight), at(x - halfWidth, y - halfHeight), farRight,
                LatLngBounds(nearLeft, farRight))
        }
    }

    companion object {
        private val maps = WeakHashMap<SupportMapFragment, GoogleMap>()

        /**
         * Proxy passes null args for a method without arguments, hence the empty array. Only
         * boolean, float and int returns get a default for a null answer.
         */
        private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
                answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    java.lang.Float.TYPE -> 0f
                    java.lang.Integer.TYPE -> 0
                    else -> null
                }
            } as T

        private fun proxy(delegate: MapDelegate): IGoogleMapDelegate = proxy { name, args -> delegate.invoke(name, args) }

        /** Camera updates are the change they make to the camera; marker icons wrap their source. */
        private fun update(change: (CameraPosition) -> CameraPosition): IObjectWrapper = ObjectWrapper.wrap(change)

        init {
            // newLatLng keeps the zoom, and newLatLng, newLatLngZoom, zoomTo and zoomBy all reset
            // tilt and bearing to 0. In zoomBy the cast binds before +, so zoom 2 with zoomBy(3f)
            // gives 5. Any other call leaves the camera unchanged.
            CameraUpdateFactory.zza(proxy<ICameraUpdateFactoryDelegate> { name, args ->
                when (name) {
                    "newCameraPosition" -> update { args[0] as CameraPosition }
                    "newLatLng" -> update { CameraPosition(args[0] as LatLng, it.zoom, 0f, 0f) }
                    "newLatLngZoom" -> update { CameraPosition(args[0] as LatLng, args[1] as Float, 0f, 0f) }
                    "zoomTo" -> update { CameraPosition(it.target, args[0] as Float, 0f, 0f) }
                    "zoomBy" -> update { CameraPosition(it.target, it.zoom + args[0] as Float, 0f, 0f) }
                    else -> update { it }
                }
            })
            // Wraps the call's first argument, or Unit when there is none.
            BitmapDescriptorFactory.zza(proxy<zzi> { _, args -> ObjectWrapper.wrap(args.firstOrNull() ?: Unit) })
        }
    }
}
