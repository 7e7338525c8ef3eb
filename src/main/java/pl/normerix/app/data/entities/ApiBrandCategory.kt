/*
 * Decodes a brand category with its id, name and the brands listed under c_brandObjects.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiBrandCategory(
    val id: String,
    val name: String,
    @SerialName("c_brandObjects")
    val brands: List<ApiShopBrand>,
)
