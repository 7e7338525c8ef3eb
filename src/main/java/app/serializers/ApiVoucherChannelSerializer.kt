/*
 * Maps a voucher channel string onto the ApiVoucherChannel constants without regard to case,
 * ignoring outer whitespace. An unknown or empty string becomes UNKNOWN instead of raising an
 * error. Encoding writes the constant's toString.
 */
package app.serializers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import pl.normerix.app.data.entities.vouchers.ApiVoucherChannel

object ApiVoucherChannelSerializer : KSerializer<ApiVoucherChannel> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ApiVoucherChannel", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ApiVoucherChannel {
        val value = decoder.decodeString().uppercase()
        // An unknown value is absorbed here, so new server values decode as UNKNOWN.
        return ApiVoucherChannel.values().find { it.name == value.trim() }
            ?: ApiVoucherChannel.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ApiVoucherChannel) {
        encoder.encodeString(value.toString())
    }
}
