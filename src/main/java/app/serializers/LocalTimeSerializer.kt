/*
 * Stores a LocalTime as an ISO time string such as "HH:mm" or "HH:mm:ss", and parses it back
 * strictly.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

object LocalTimeSerializer : KSerializer<LocalTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "LocalTime",
        PrimitiveKind.STRING
    )

    /**
     * ISO_LOCAL_TIME accepts optional seconds and fractions, but rejects an offset suffix such as
     * "10:00Z".
     */
    override fun deserialize(decoder: Decoder): LocalTime =
        LocalTime.parse(
            decoder.decodeString(),
            DateTimeFormatter.ISO_LOCAL_TIME
        )

    /**
     * LocalTime.toString omits zero seconds, giving "10:00", which ISO_LOCAL_TIME reads back
     * unchanged.
     */
    override fun serialize(encoder: Encoder, value: LocalTime) =
        encoder.encodeString(value.toString())
}
