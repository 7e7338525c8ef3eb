/*
 * Serializable request body for one list item; productId is written under the JSON key product_id.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCustomerProductListItemRequest(
    @SerialName("product_id")
    val productId: String,
    val quantity: Int,
    val type: String,
)
