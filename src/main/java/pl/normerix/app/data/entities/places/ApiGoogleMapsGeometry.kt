/*
 * Serializable geometry holder whose only field is a nested coordinate location.
 */
package pl.normerix.app.data.entities.places

import kotlinx.serialization.Serializable

@Serializable
data class ApiGoogleMapsGeometry(
    val location: ApiGoogleMapsLocation
)
