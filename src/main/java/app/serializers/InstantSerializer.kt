/*
 * Stores an Instant as its ISO-8601 string, for example a UTC time ending in Z. Malformed input
 * makes Instant.parse throw, so the error propagates to the caller.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.Instant

internal object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "Instant",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Instant =
        Instant.parse(decoder.decodeString())

    /**
     * Instant.toString produces the ISO-8601 form that Instant.parse accepts, so a written value
     * decodes back to the same instant.
     */
    override fun serialize(encoder: Encoder, value: Instant) =
        encoder.encodeString(value.toString())
}
