/*
 * Moshi adapter between ISO-8601 UTC instant text and Instant; text that Instant.parse rejects
 * makes it throw.
 */
package pl.normerix.app.data.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant

class InstantAdapter {

    @FromJson
    fun fromText(text: String): Instant {
        return Instant.parse(text)
    }

    @ToJson
    fun toText(date: Instant): String {
        return date.toString()
    }
}
