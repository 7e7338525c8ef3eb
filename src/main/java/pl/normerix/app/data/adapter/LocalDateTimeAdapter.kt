/*
 * Moshi adapter between offset-bearing ISO timestamps and LocalDateTime, using the device's
 * current UTC offset both when reading and when writing.
 */
package pl.normerix.app.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeAdapter {

    @FromJson
    fun fromText(text: String): LocalDateTime {
        val value = OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // Example: text at 12:00+02:00 read on a device at +00:00 shifts to the same instant and
        // yields 10:00 with no offset.
        val zoneOffset = OffsetDateTime.now().offset
        return value.withOffsetSameInstant(zoneOffset).toLocalDateTime()
    }

    @ToJson
    fun toText(dateTime: LocalDateTime): String {
        // Writing attaches the current offset, so 10:00 goes out as 10:00+00:00 on that device.
        val zoneOffset = OffsetDateTime.now().offset
        return dateTime.atOffset(zoneOffset).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
