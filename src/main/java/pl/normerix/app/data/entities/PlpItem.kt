/*
 * Serializable item with nullable id, image URL and body text fields.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class PlpItem(
    val id: String?,
    val imgUrl: String?,
    val bodyText: String?
)
