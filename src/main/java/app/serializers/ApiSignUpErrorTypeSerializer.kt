package app.serializers

import Ac.PrimitiveKind
import Ac.PrimitiveSerialDescriptor
import Ac.SerialDescriptor
import Bc.Decoder
import Bc.Encoder
import yc.KSerializer
import pl.normerix.app.data.entities.ApiSignUpErrorType

object ApiSignUpErrorTypeSerializer : KSerializer<ApiSignUpErrorType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ApiSignUpErrorType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ApiSignUpErrorType {
        val value = decoder.decodeString().uppercase()
        // Matching ignores case and surrounding spaces. Any unmatched name becomes UNKNOWN instead
        // of throwing.
        return ApiSignUpErrorType.values().find { it.name == value.trim() }
            ?: ApiSignUpErrorType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ApiSignUpErrorType) {
        // Writes toString(), which is the constant name for an enum without an override.
        encoder.encodeString(value.toString())
    }
}
