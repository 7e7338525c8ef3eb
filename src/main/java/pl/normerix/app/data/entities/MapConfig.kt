/*
 * Map settings: the starting center, zoom levels, a distance threshold in meters, the country code
 * and the distance unit.
 */
package pl.normerix.app.data.entities

data class MapConfig(
    val defaultCenterCoords: Coordinates,
    val defaultZoom: Float,
    val detailedZoom: Float,
    val extraZoom: Float,
    val distinctDistanceThresholdMeters: Float,
    val countryCode: String,
    val distanceUnit: String,
)
