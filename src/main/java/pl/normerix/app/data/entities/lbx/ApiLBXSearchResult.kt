/*
 * Serializable search response in which correctedQuery is read from the corrected_query key, and
 * the correction, hits and facets are all nullable.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXSearchResult(
    val query: String,
    @SerialName("corrected_query")
    val correctedQuery: String?,
    val hits: List<ApiLBXHit>?,
    val facets: List<ApiLBXFacet>?,
)
