/*
 * Pairs a shipping method id with its price for JSON; both are required and non-null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketShippingMethodPrice(
  val id: String,
  val price: Double,
)
