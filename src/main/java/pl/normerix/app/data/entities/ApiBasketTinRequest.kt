/*
 * Serializable request body carrying a basket's NIP value and whether an invoice is required, both
 * nullable.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketTinRequest(
    @SerialName("c_NIP") val tin: String?,
    @SerialName("c_InvoiceRequired") val invoiceRequired: Boolean?,
)
