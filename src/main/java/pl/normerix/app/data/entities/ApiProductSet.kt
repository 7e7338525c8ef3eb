/*
 * Deserializes a product set's JSON "set_products" array into its items; the list may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ApiProductSet(
    @SerialName("set_products") val products: List<ApiProductSetItem>?,
)
