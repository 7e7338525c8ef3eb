/*
 * Models one homepage banner for kotlinx.serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * image_url must be a non-null string, while link, category and landing accept null.
 */
@Serializable
data class ApiHomepageBannerItem(
    @SerialName("image_url") val imageUrl: String,
    val link: String?,
    val category: String?,
    val landing: Boolean?
)
