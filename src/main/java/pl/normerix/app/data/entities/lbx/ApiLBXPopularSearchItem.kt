/*
 * Holds one decoded popular search entry, which carries only a title that is never null.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXPopularSearchItem(
    val title: String
)
