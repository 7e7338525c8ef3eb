/*
 * Serializable coordinate pair holding latitude and longitude as doubles.
 */
package pl.normerix.app.data.entities.places

import kotlinx.serialization.Serializable

@Serializable
data class ApiGoogleMapsLocation(
    val lat: Double,
    val lng: Double
)
