/*
 * Describes a shipment method decoded from JSON, mapping prefixed keys to plain property names.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name and id reject JSON null, and no property has a default.
 */
@Serializable
data class ApiOrderShipmentMethod(
    val name: String,
    val id: String,
    @SerialName("c_TrackingUrlPrefix")
    val trackingUrlPrefix: String?,
    @SerialName("c_FulfilmentOrderType")
    val fulfilmentOrderType: String?,
    @SerialName("c_shippingMethodType")
    val shippingMethodType: String?
)
