/*
 * Serializable response shape that pairs a count with a list of ApiContent entries.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiContentResult(
    @SerialName("count") val count: Int,
    @SerialName("data") val data: List<ApiContent>
)
