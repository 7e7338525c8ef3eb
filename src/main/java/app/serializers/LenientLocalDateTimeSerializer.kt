/*
 * Decodes LocalDateTime from many string shapes by trying ISO formatters first and then a list of
 * patterns, returning the first success. It throws once every attempt fails. It always encodes as
 * an ISO offset string in UTC.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

object LenientLocalDateTimeSerializer : KSerializer<LocalDateTime> {
    /**
     * OffsetDateTime.parse needs an offset, so these succeed only on input that carries one.
     */
    private val isoFormatters = listOf(
        DateTimeFormatter.ISO_OFFSET_DATE_TIME,
        DateTimeFormatter.ISO_DATE_TIME
    )
    /**
     * Order matters because the first pattern that parses the whole string wins. Both date-only
     * and date-time patterns may be listed, since trailing unparsed text makes the shorter pattern
     * fail.
     */
    private val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ssZZZ",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd",
        "dd.MM.yyyy",
        "dd.MM.yyyy HH:mm"
    )

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "LocalDateTime",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val str = decoder.decodeString()

        // tries each DateTimeFormatter one by one until something succeeds or exception is thrown
        isoFormatters.forEach {
            // toLocalDateTime keeps the wall-clock time and drops the offset, so "T10:00:00+02:00"
            // gives 10:00, not 08:00.
            val deserialized = runCatching { OffsetDateTime.parse(str, it).toLocalDateTime() }.getOrNull()
            if (deserialized != null) return deserialized
        }

        patterns.forEach {
            // Each pattern is tried three ways in turn: with an offset, as a plain date-time, and
            // as a bare date. "dd.MM.yyyy" therefore reaches the LocalDate step and yields
            // midnight.
            val deserialized = runCatching {
                OffsetDateTime.parse(str, DateTimeFormatter.ofPattern(it)).toLocalDateTime()
            }.recoverCatching { _ ->
                LocalDateTime.parse(str, DateTimeFormatter.ofPattern(it))
            }.recoverCatching { _ ->
                LocalDate.parse(str, DateTimeFormatter.ofPattern(it)).atStartOfDay()
            }.getOrNull()
            if (deserialized != null) return deserialized
        }

        // Reached only when no formatter or pattern parsed the string.
        throw RuntimeException("Unable to deserialize $str")
    }

    /**
     * Treats the value as UTC, so 10:00 is written as "T10:00:00Z". Reading that back through the
     * ISO branch returns 10:00.
     */
    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(
            value.atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        )
    }
}
