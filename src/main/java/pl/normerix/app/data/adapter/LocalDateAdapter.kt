/*
 * Moshi adapter between JSON strings and LocalDate, using ISO_LOCAL_DATE (year-month-day, no time
 * or zone) in both directions.
 */
package pl.normerix.app.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter {

    @FromJson
    fun fromText(text: String): LocalDate {
        // Text that carries a time part or zone fails, because the whole string must match.
        return LocalDate.parse(text, DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @ToJson
    fun toText(date: LocalDate): String {
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }
}
