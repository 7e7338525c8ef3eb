/*
 * Decoded search response holding its LBXSearchItem list together with an LBXQuery.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class LBXSearchResults(
    val items: List<LBXSearchItem>,
    val query: LBXQuery,
)
