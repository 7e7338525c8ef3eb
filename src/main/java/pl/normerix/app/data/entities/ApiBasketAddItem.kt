/*
 * Serializable product id with a quantity, where the id is keyed as product_id.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiBasketAddItem(
    @SerialName("product_id")
    val productId: String,
    val quantity: Int,
)
