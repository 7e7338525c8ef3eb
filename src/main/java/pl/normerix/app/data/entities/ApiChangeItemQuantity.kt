/*
 * Serializable product ID and integer quantity, with the ID under JSON key product_id.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiChangeItemQuantity(
    @SerialName("product_id") val productId: String,
    val quantity: Int
)
