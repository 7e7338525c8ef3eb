/*
 * Maps a JSON string to an ApiCouponStatusCode by matching enum constant names without regard to
 * case, and falls back to UNKNOWN instead of failing on values it does not recognise.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.normerix.app.data.entities.ApiCouponStatusCode

object CouponStatusCodeSerializer : KSerializer<ApiCouponStatusCode> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "ApiCouponStatusCode",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): ApiCouponStatusCode {
        // Uppercasing and then trimming make " active " become "ACTIVE", which then matches a
        // constant named ACTIVE.
        val decodedString = decoder.decodeString().uppercase()
        val trimmed = decodedString.trim()

        // An empty or unlisted string matches no constant, so decoding yields UNKNOWN rather than
        // throwing.
        return ApiCouponStatusCode
            .values()
            .find { it.name == trimmed }
            ?: ApiCouponStatusCode.UNKNOWN
    }

    /**
     * Writes value.toString() unchanged, so reading it back matches only while that text equals
     * the constant name, ignoring case.
     */
    override fun serialize(encoder: Encoder, value: ApiCouponStatusCode) {
        val encodedValue = value.toString()
        encoder.encodeString(encodedValue)
    }
}
