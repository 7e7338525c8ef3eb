/*
 * Holds a selected pickup point's store, ID, data and type for kotlinx serialization, with each
 * property written under its c_-prefixed JSON key.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any subset of them can be set.
 */
@Serializable
data class ApiSelectedPickupPointDataBody(
    @SerialName(value = "c_StoreId")
    val storeId: String? = null,
    @SerialName(value = "c_PickupPointID")
    val pickupPointId: String? = null,
    @SerialName(value = "c_PickupPointData")
    val pickupPointData: String? = null,
    @SerialName(value = "c_PickupPointType")
    val pickupPointType: PickupPointType? = null
)
