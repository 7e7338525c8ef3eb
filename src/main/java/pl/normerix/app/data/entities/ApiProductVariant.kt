/*
 * Models one product variant decoded from JSON.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys product_id and variation_values fill productId and values.
 */
@Serializable
data class ApiProductVariant(
    val link: String,
    val orderable: Boolean?,
    val price: Double?,
    @SerialName("product_id") val productId: String,
    @SerialName("variation_values") val values: Map<String, String>?
)
