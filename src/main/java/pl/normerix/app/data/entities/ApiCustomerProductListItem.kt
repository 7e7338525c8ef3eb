/*
 * Serializable list entry that maps the JSON keys id and product_id to itemId and productId;
 * quantity and type accept JSON null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerProductListItem(
    @SerialName("id") val itemId: String,
    @SerialName("product_id") val productId: String,
    val quantity: Int?,
    val type: String?,
)
