/*
 * Serializable record carrying just one nullable title string.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXFields(
    val title: String?
)
