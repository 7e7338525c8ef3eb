package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.contents.select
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

/** The segment shown now to a customer in these segments (see contents.select); null when none fits. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> ApiContentSegments<T>.selectSegment(time: Instant, customerSegments: Set<String>?): ApiContentSegment<T>? =
    contentSegments.select(time, customerSegments) as ApiContentSegment<T>?
