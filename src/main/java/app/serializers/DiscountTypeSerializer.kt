/*
 * Converts ApiLoyaltyCouponDiscountType to and from a JSON string. It writes lowercase names and
 * reads them back by uppercasing, so a value survives the round trip. Unknown input becomes
 * UNKNOWN.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.normerix.app.data.entities.ApiLoyaltyCouponDiscountType

object DiscountTypeSerializer : KSerializer<ApiLoyaltyCouponDiscountType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "discountType",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): ApiLoyaltyCouponDiscountType {
        // The decoded text is uppercased and then trimmed, so " percent" would match a constant
        // named PERCENT.
        val decodedString = decoder.decodeString().uppercase()
        val trimmed = decodedString.trim()

        return ApiLoyaltyCouponDiscountType.values().find { it.name == trimmed }
            ?: ApiLoyaltyCouponDiscountType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ApiLoyaltyCouponDiscountType) {
        // Lowercasing here is undone by the uppercase() in deserialize, which keeps encode and
        // decode in step.
        val encodedValue = value.toString().lowercase()
        encoder.encodeString(encodedValue)
    }
}
