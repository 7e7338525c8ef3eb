/*
 * Holds one search refinement value decoded by kotlinx.serialization from snake_case JSON keys;
 * the nullable values list nests more values of this type, forming a tree.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiShopProductSearchRefinementValue(
    @SerialName("hit_count")
    val hitCount: Int,
    val label: String,
    val value: String,
    val values: List<ApiShopProductSearchRefinementValue>?,
    val description: String?,
    @SerialName("presentation_id")
    val presentationId: String?,
)
