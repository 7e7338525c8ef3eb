/*
 * Sealed, serializable base for analytics events, so each subtype is encoded polymorphically.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
sealed interface LBXAnalyticsEvent {
    val trackerId: String
    val platform: List<String>
    val clientId: Long
    val customerId: Long?
    val id: String
}
