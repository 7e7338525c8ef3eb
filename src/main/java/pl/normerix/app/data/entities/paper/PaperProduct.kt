/*
 * Serializable cart item decoded from ipapershop deep-link JSON, holding a product id and
 * quantity.
 */
package pl.normerix.app.data.entities.paper

import kotlinx.serialization.Serializable

@Serializable
data class PaperProduct(
    val productId: String,
    val quantity: Int,
)
