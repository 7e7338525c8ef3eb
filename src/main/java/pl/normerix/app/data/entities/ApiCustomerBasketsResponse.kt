/*
 * Wraps a nullable list of ApiBasket read under the key baskets, keeping null apart from empty.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerBasketsResponse(val baskets: List<ApiBasket>?)
