/*
 * Holds one basket line item decoded from JSON by kotlinx.serialization, with each @SerialName
 * mapping a wire key, some prefixed with c_, onto a Kotlin property name.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ID, name and quantity fields are non-null with no defaults, so a JSON null there fails
 * decoding; prices and supplier details accept null.
 */
@Serializable
data class ApiBasketItem(
    @SerialName("item_id") val itemId: String,
    @SerialName("product_id") val productId: String,
    @SerialName("product_name") val productName: String,
    @SerialName("quantity") val quantity: Int,
    @SerialName("price") val price: Double?,
    @SerialName("price_after_item_discount") val promoPrice: Double?,
    @SerialName("c_additionalDetails") val additionalDetails: ApiProductAdditionalDetails?,
    @SerialName("shipment_id") val shipmentId: String,
    @SerialName("c_fulfilmentData") val fulfilmentData: ApiProductFulfilmentData?,
    @SerialName("c_InventorySource") val inventorySource: String?,
    @SerialName("c_InventorySupplierID") val supplierId: String?,
    @SerialName("c_SupplierName") val supplierName: String?,
)
