/*
 * Describes a map view by its center, its visible radius in meters and its country code.
 */
package pl.normerix.app.data.entities

data class MapData(
    val coordinates: Coordinates,
    val visibleRadiusMeters: Double,
    val countryCode: String,
)
