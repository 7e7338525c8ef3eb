/*
 * Reads a sign-up error type from a string by matching its name without regard to case, and falls
 * back to UNKNOWN for any value that no constant matches, including an empty one. Writing uses the
 * constant's toString.
 */
package app.serializers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import pl.normerix.app.data.entities.ApiSignUpErrorType

object ApiSignUpErrorTypeSerializer : KSerializer<ApiSignUpErrorType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ApiSignUpErrorType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ApiSignUpErrorType {
        // The text is uppercased here and trimmed during the comparison, so " abc " is compared as
        // "ABC".
        val value = decoder.decodeString().uppercase()
        return ApiSignUpErrorType.values().find { it.name == value.trim() }
            ?: ApiSignUpErrorType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ApiSignUpErrorType) {
        // For an enum this is the constant's name unless the enum overrides toString.
        encoder.encodeString(value.toString())
    }
}
