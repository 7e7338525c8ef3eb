/*
 * Holds nullable fulfilment badge, lead-time text and qualification flag, nested under ApiStore's
 * c_fulfilmentData key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiStoreFulfilmentData(
    val badgeText: String?,
    val leadTimeText: String?,
    val isFulfilmentQualified: Boolean?,
)
