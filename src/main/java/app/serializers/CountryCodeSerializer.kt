package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads a country code in the form the markets use ("PL"): surrounding whitespace dropped,
 * upper case. Writes the value unchanged.
 */
object CountryCodeSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("countryCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String = decoder.decodeString().trim().uppercase()

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
