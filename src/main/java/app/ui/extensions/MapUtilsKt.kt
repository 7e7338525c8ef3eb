/*
 * Converts between coordinate types, measures distances on the map and filters a stream of map
 * states so only meaningful changes pass on. distinctMapData feeds each new state to
 * pickSignificantPoint against the last kept one. It then drops repeats, which relies on MapData
 * equality. openDirections hands a destination to an external viewer through an intent.
 */
package app.ui.extensions

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import io.reactivex.rxjava3.core.Observable
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapData
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

fun LatLng.toCoordinatesFromLatLng() = Coordinates(latitude, longitude)
fun Location.toCoordinates() = Coordinates(latitude, longitude)

private fun Coordinates.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

/**
 * Converts meters to kilometers with a floor of 1. For example, 350 becomes 0.35 and then 1.0,
 * while 2500 becomes 2.5.
 */
fun Double.clampKilometers(): Double {
    val km = this / 1000
    return km.coerceAtLeast(1.0)
}

/**
 * Clamps to the range 50 to 200: 30 becomes 50, 120 stays 120, 500 becomes 200.
 */
fun Double.clampRadius(): Double {
    val minimum = 50.0
    val maximum = 200.0
    return min(max(this, minimum), maximum)
}

/**
 * Great-circle distance in meters, computed by SphericalUtil.
 */
private fun distanceMeters(coordinatesFrom: Coordinates, coordinatesTo: Coordinates): Double =
    SphericalUtil.computeDistanceBetween(coordinatesFrom.toLatLng(), coordinatesTo.toLatLng())

fun Double.metersToKilometers(): Double = this / 1000

/**
 * The visible region is a quadrilateral. Width is measured across its vertical middle and height
 * down its horizontal middle. The result is half their diagonal: a width of 3000 m and a height of
 * 4000 m give a 5000 m diagonal and a 2500 m radius.
 */
fun GoogleMap.getVisibleRadius(): Double {
    val projVisibleRegion = projection.visibleRegion
    val distanceWidth = FloatArray(1)
    val distanceHeight = FloatArray(1)
    val farRight: LatLng = projVisibleRegion.farRight
    val farLeft: LatLng = projVisibleRegion.farLeft
    val nearRight: LatLng = projVisibleRegion.nearRight
    val nearLeft: LatLng = projVisibleRegion.nearLeft

    //calculate the horizontal and vertical extent across the middle of the visible region
    Location.distanceBetween(
        (farLeft.latitude + nearLeft.latitude) / 2,
        farLeft.longitude,
        (farRight.latitude + nearRight.latitude) / 2,
        farRight.longitude,
        distanceWidth
    )
    // Height runs from the far latitude to the near latitude on the right edge, at the averaged
    // centre longitude.
    Location.distanceBetween(
        farRight.latitude,
        (farRight.longitude + farLeft.longitude) / 2,
        nearRight.latitude,
        (nearRight.longitude + nearLeft.longitude) / 2,
        distanceHeight
    )


    // visible radius is half of the diagonal distance
    return sqrt(distanceWidth[0].toDouble().pow(2.0) + distanceHeight[0].toDouble().pow(2.0)) / 2
}

/**
 * Pick significant point from coordinates using minimal distance
 * and minimal change for visible radius.
 */
fun MapData.pickSignificantPoint(newPoint: MapData, distance: Float): MapData {
    // The previous point is kept only if it moved less than distance and the radius grew by less
    // than distance. Zooming in makes the difference negative, so it never triggers on its own.
    // Example: radius 1000 to 1600 with distance 500 gives 600, which is not below 500, so
    // newPoint wins.
    val iChanged = distanceMeters(coordinates, newPoint.coordinates) < distance
    val rChanged = newPoint.visibleRadiusMeters - visibleRadiusMeters < distance
    return if (iChanged && rChanged) this else newPoint
}

// Scans with pickSignificantPoint, then drops consecutive repeats
fun Observable<MapData>.distinctMapData(distance: Float) : Observable<MapData> =
    scan { lastPoint, newPoint -> lastPoint.pickSignificantPoint(newPoint, distance) }
        .distinctUntilChanged()

/**
 * Builds a Google Maps directions URI with api=1 and destination "lat,lng". The empty path segment
 * adds the trailing slash before the query.
 */
fun Context.openDirections(coordinates: Coordinates) {
    val mapIntentUri = Uri.Builder()
        .scheme("https")
        .authority("www.google.com")
        .appendPath("maps")
        .appendPath("dir")
        .appendPath("")
        .appendQueryParameter("api", "1")
        .appendQueryParameter("destination", coordinates.latitude.toString() + "," + coordinates.longitude.toString())
        .build()

    val mapIntent = Intent(Intent.ACTION_VIEW)
    mapIntent.data = mapIntentUri
    // Throws ActivityNotFoundException if no app handles the view intent.
    startActivity(mapIntent)
}
