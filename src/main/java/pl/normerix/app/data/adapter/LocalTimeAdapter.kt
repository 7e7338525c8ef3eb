/*
 * Moshi adapter between JSON strings and LocalTime, using ISO_LOCAL_TIME both ways.
 */
package pl.normerix.app.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class LocalTimeAdapter {

    @FromJson
    fun fromText(text: String): LocalTime {
        // Seconds and fraction are optional when parsing, but formatting always writes seconds, so
        // 14:30 comes back as 14:30:00.
        return LocalTime.parse(text, DateTimeFormatter.ISO_LOCAL_TIME)
    }

    @ToJson
    fun toText(time: LocalTime): String {
        return time.format(DateTimeFormatter.ISO_LOCAL_TIME)
    }
}
