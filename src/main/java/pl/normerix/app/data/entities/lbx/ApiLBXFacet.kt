/*
 * Serializable facet pairing a nullable name and type with a nullable list of values.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXFacet(
    val name: String?,
    val type: String?,
    val values: List<ApiLBXFacetValue>?
)
