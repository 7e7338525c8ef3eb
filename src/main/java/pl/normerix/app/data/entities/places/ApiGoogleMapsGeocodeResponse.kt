/*
 * Serializable geocode reply; firstLocation returns the first result's location, or null when
 * results is empty.
 */
package pl.normerix.app.data.entities.places

import kotlinx.serialization.Serializable

@Serializable
data class ApiGoogleMapsGeocodeResponse(
    val results: List<ApiGoogleMapsCandidate>,
) {
    val firstLocation: ApiGoogleMapsLocation? get() = results.firstOrNull()?.geometry?.location
}
