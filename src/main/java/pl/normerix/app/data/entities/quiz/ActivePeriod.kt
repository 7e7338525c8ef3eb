/*
 * Parcelable date window that reports whether a given time is active.
 */
package pl.normerix.app.data.entities.quiz

import android.os.Parcelable
import app.ui.extensions.isBetweenInclusive
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@Parcelize
data class ActivePeriod(
    val dateFrom: LocalDateTime?,
    val dateTo: LocalDateTime?
) : Parcelable {
    fun isActive(date: LocalDateTime): Boolean {
        // Both bounds must be set to restrict anything; a single null bound makes every date
        // active.
        return if (dateFrom != null && dateTo != null) {
            date.isBetweenInclusive(dateFrom, dateTo)
        } else {
            true // no date restrictions
        }
    }
}
