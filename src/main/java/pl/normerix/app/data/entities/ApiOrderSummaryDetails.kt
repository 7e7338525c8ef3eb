/*
 * Serializable holder of one nullable badge text string for deserialized data.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderSummaryDetails(
    val badgeText: String?
)
