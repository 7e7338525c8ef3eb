/*
 * Decodes one carousel entry from JSON, reading image_url into imageUrl; title may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiCarouselBannerItem(
    @SerialName("image_url") val imageUrl: String,
    val link: String,
    val title: String?,
)
