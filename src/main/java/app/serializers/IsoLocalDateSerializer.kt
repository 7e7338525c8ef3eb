/*
 * Reads and writes a LocalDate as an ISO year-month-day string such as "yyyy-MM-dd". Encoding and
 * decoding share this form, so values survive a round trip.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

internal object IsoLocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "LocalDate",
        PrimitiveKind.STRING
    )

    /**
     * ISO_LOCAL_DATE rejects any time or offset part, so "yyyy-MM-ddT10:00" throws a parse
     * exception instead of being truncated.
     */
    override fun deserialize(decoder: Decoder): LocalDate =
        LocalDate.parse(
            decoder.decodeString(),
            DateTimeFormatter.ISO_LOCAL_DATE
        )

    /**
     * LocalDate.toString emits the same ISO_LOCAL_DATE form that deserialize parses.
     */
    override fun serialize(encoder: Encoder, value: LocalDate) =
        encoder.encodeString(value.toString())
}
