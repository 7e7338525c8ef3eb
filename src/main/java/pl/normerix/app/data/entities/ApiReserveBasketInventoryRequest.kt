/*
 * Builds the serialized request body for reserving a basket's inventory.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only basketID and the two nullable IDs have no defaults, so callers must pass them; both flags
 * default to true.
 */
@Serializable
data class ApiReserveBasketInventoryRequest(
    @SerialName("c_reserveInventory")
    val reserveInventory: Boolean = true,
    @SerialName("c_OrderSource")
    val orderSource: String = "MOBILE_APP_ANDROID",
    @SerialName("c_anonymousShopperID")
    val anonymousShopperID: String?,
    @SerialName("c_sessionID")
    val sessionID: String?,
    @SerialName("c_basketID")
    val basketID: String,
    @SerialName("c_validateCoupons")
    val validateCoupons: Boolean = true
)
