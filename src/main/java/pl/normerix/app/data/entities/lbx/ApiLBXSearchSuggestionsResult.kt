/*
 * Serializable suggestions response holding only a nullable list of hits.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXSearchSuggestionsResult(
    val hits: List<ApiLBXHit>?,
)
