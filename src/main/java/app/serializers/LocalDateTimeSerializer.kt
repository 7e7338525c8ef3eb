/*
 * Reads a LocalDateTime written as "dd.MM.yyyy HH:mm" and writes it as an ISO string with a UTC
 * offset.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

internal object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "LocalDateTime",
        PrimitiveKind.STRING
    )

    /**
     * The pattern demands minutes and no seconds, so input with seconds or without a time throws.
     * The formatter is built with the default locale on each call.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime =
        LocalDateTime.parse(
            decoder.decodeString(),
            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale.getDefault())
        )

    /**
     * The value is pinned to UTC without shifting, so 14:30 is written as "T14:30:00Z". That
     * output does not match the read pattern.
     */
    override fun serialize(encoder: Encoder, value: LocalDateTime) =
        encoder.encodeString(
            value.atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        )
}
