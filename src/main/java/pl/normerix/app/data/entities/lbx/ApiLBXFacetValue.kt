/*
 * One facet value that nests further values through children; the JSON key hits_count maps to
 * hitsCount.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXFacetValue(
    val value: String,
    @SerialName("hits_count") val hitsCount: Int?,
    val level: Int?,
    val children: List<ApiLBXFacetValue>?
)
