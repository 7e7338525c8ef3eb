/*
 * Maps a JSON string to OrderCreatedBy by matching enum names without regard to case. Any
 * unmatched or empty input becomes UNKNOWN rather than failing decoding.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.normerix.app.data.entities.OrderCreatedBy

object OrderCreatedBySerializer : KSerializer<OrderCreatedBy> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "OrderCreatedBy",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): OrderCreatedBy {
        // Uppercasing before trimming means " user " becomes "USER", which then matches a constant
        // with that exact name.
        val decodedString = decoder.decodeString().uppercase()
        val trimmed = decodedString.trim()
        // firstOrNull returns null when no constant matches, and the Elvis operator turns that
        // null into UNKNOWN.
        return OrderCreatedBy.entries.firstOrNull { it.name == trimmed }
            ?: OrderCreatedBy.UNKNOWN
    }

    /**
     * Writes value.toString() unchanged. A round trip relies on that text matching the constant
     * name after uppercasing.
     */
    override fun serialize(encoder: Encoder, value: OrderCreatedBy) {
        val encodedValue = value.toString()
        encoder.encodeString(encodedValue)
    }
}
