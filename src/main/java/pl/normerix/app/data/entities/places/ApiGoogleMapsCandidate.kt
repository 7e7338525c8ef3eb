/*
 * Serializable Google Maps result entry that exposes only its geometry.
 */
package pl.normerix.app.data.entities.places

import kotlinx.serialization.Serializable

@Serializable
data class ApiGoogleMapsCandidate(
    val geometry: ApiGoogleMapsGeometry,
)
