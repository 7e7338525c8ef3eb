/*
 * Serializable pair of reference ids, each nullable and independent of the other.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiShipmentReferences(
    val salesforceShippingOrderId: String?,
    val salesforceShipmentId: String?,
)
