/*
 * Serializable wrapper for a response body carrying a list of ApiDpdPudo records.
 */
package pl.normerix.app.data.entities.dpd

import kotlinx.serialization.Serializable

@Serializable
data class ApiDpdPudoResponse(
    val pudoItems: List<ApiDpdPudo>,
)
