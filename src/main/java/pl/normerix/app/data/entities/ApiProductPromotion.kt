/*
 * Decodes one product promotion from JSON: link and promotion_id must be strings, while
 * callout_msg and promotional_price may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiProductPromotion(
    val link: String,
    @SerialName("callout_msg")
    val calloutMsg: String?,
    @SerialName("promotional_price")
    val promotionalPrice: Double?,
    @SerialName("promotion_id")
    val promotionId: String,
)
