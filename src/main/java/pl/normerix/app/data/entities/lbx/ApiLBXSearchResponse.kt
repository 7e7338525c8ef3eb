/*
 * Wraps a decoded search response around one results object, which may be null.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXSearchResponse(
    val results: ApiLBXSearchResult?
)
