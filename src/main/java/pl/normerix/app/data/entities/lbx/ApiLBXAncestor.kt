/*
 * Serializable pair of a nullable type string and nullable ApiLBXFields.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.Serializable

@Serializable
data class ApiLBXAncestor(
    val type: String?,
    val fields: ApiLBXFields?,
)
