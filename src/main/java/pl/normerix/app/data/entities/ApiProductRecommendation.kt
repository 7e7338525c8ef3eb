/*
 * Decodes one recommendation entry by mapping the recommended_item_id key to a non-null string.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiProductRecommendation(
    @SerialName("recommended_item_id")
    val recommendedItemId: String,
)
