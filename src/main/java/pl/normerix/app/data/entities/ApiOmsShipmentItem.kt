/*
 * Holds one shipment line item decoded by kotlinx.serialization, with SerialName mapping the
 * product and c_-prefixed supplier JSON keys onto readable property names.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only unitPrice is a required price; eventual and regular prices may be null.
 */
@Serializable
data class ApiOmsShipmentItem(
    val eventualPrice: Double?,
    val id: Int,
    val quantity: Int,
    val regularPrice: Double?,
    val unitPrice: Double,
    @SerialName("product") val additionalDetail: ApiOmsShipmentItemInformation,
    @SerialName("c_InventorySource") val inventorySource: String?,
    @SerialName("c_InventorySupplierID") val supplierId: String?,
    @SerialName("c_SupplierDetails") val supplierDetails: ApiOrderSupplierDetails?,
)
