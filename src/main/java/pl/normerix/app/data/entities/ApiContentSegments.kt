package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key must appear, since none has a default; only name may be null.
 */
@Serializable
data class ApiContentSegments<out T : Any>(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String?,
    @SerialName("contentSegments") val contentSegments: List<ApiContentSegment<T>>,
)
