/*
 * Reads a LocalDate written day-first, such as "dd.MM.yyyy", and writes it in ISO form.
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

object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "LocalDate",
        PrimitiveKind.STRING
    )

    /**
     * The pattern must match the whole string, so "1.2.2020" with single-digit day and month
     * throws, because dd and MM need two digits.
     */
    override fun deserialize(decoder: Decoder): LocalDate =
        LocalDate.parse(
            decoder.decodeString(),
            DateTimeFormatter.ofPattern("dd.MM.yyyy")
        )

    /**
     * LocalDate.toString emits ISO year-month-day, not the dotted day-first form read above.
     */
    override fun serialize(encoder: Encoder, value: LocalDate) =
        encoder.encodeString(value.toString())
}
