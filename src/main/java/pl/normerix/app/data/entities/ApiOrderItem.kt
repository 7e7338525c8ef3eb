/*
 * Describes one order line item decoded from JSON, mapping snake_case and c_-prefixed keys to
 * Kotlin names and nesting product and supplier detail objects.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key must appear in the input; only basePrice and the c_
 * fields accept null.
 */
@Serializable
data class ApiOrderItem(
    @SerialName("product_id") val productId: String,
    @SerialName("product_name") val name: String,
    @SerialName("price_after_item_discount") val price: Double,
    @SerialName("base_price") val basePrice: Double?,
    val quantity: Int,
    @SerialName("shipment_id") val shipmentId: String,
    @SerialName("c_additionalDetails") val additionalDetails: ApiProductAdditionalDetails?,
    @SerialName("c_InventorySource") val inventorySource: String?,
    @SerialName("c_InventorySupplierID") val supplierId: String?,
    @SerialName("c_SupplierDetails") val supplierDetails: ApiOrderSupplierDetails?
)
