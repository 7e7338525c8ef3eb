/*
 * Decodes a response whose site preferences sit under the c_siteCustomPreferences JSON key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSitePreferencesResponse(
    @SerialName("c_siteCustomPreferences") val sitePreferences: ApiSitePreferences
)
