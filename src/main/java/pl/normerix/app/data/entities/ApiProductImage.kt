/*
 * Serializable image link pair; baseLink maps to the JSON key dis_base_link.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiProductImage(
    val link: String,
    @SerialName("dis_base_link")
    val baseLink: String,
)
