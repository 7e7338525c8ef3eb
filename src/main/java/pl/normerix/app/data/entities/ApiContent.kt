/*
 * Serializable content record with a required _type and id, where name and c_body may be null.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiContent(
    @SerialName("_type") val type: String,
    val id: String,
    val name: String?,
    @SerialName("c_body") val body: String?
)
