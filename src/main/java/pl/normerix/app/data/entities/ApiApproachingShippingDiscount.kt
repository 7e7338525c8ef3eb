/*
 * Serializable wrapper carrying a nullable list of basket shipments.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiApproachingShippingDiscount(
    val shipments: List<ApiBasketShipment>?,
)
