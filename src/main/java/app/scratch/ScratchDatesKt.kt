/*
 * Tells whether the stored scratch date is today; a null or unparsable date gives false.
 */
package app.scratch

import app.account.AccountPrefs
import org.threeten.bp.LocalDate

fun AccountPrefs.isScratchedToday(): Boolean = try {
    scratchOfferDate?.let {
        val date: LocalDate = LocalDate.parse(it)
        date.isEqual(LocalDate.now())
    } ?: false
} catch (e: Exception) {
    false
}
