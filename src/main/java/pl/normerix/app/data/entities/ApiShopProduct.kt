/*
 * Serializable shop product, reading JSON key product_id into id and represented_product into
 * representedProduct, which may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiShopProduct(
    @SerialName("product_id")
    val id: String,
    @SerialName("represented_product")
    val representedProduct: ApiRepresentedProduct?,
)
