/*
 * Models one basket shipment decoded by kotlinx.serialization, mapping the JSON keys to properties
 * and deriving from shipmentSystem whether the shipment counts as a hebe supplier.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only shipment_id must decode to a non-null string, and every other field accepts null.
 */
@Serializable
data class ApiBasketShipment(
    @SerialName("shipping_address")
    val shippingAddress: ApiBasketShippingAddress?,
    @SerialName("c_ShippingMethodEffectivePrices")
    val shippingMethodPrices: List<ApiBasketShippingMethodPrice>?,
    @SerialName("shipping_method")
    val shippingMethod: ApiShippingMethod?,
    @SerialName("c_PickupPointID")
    val pickupPointId: String?,
    @SerialName("c_PickupPointData")
    val pickupPointData: String?,
    @SerialName("c_StoreId")
    val storeId: String?,
    @SerialName("c_approachingShippingDiscount")
    val approachingShippingDiscount: Double?,
    @SerialName("shipment_id")
    val shipmentId: String,
    @SerialName("c_ShipmentSystem")
    val shipmentSystem: String?,
    @SerialName("c_SupplierID")
    val supplierId: String?,
    @SerialName("c_SupplierName")
    val supplierName: String?
) {
    /**
     * True when shipmentSystem is null or empty. Otherwise it is true only if the value contains
     * hebe in any letter case, so "HEBE_X" gives true and "other" gives false.
     */
    val isHebeSupplier: Boolean
        get() = shipmentSystem.isNullOrEmpty() ||
            shipmentSystem.contains("hebe", ignoreCase = true)
}
