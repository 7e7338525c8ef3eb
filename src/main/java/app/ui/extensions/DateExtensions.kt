/*
 * Formats LocalDateTime values as day-first strings and checks whether a moment lies inside a
 * range, with exclusive and inclusive variants.
 */
package app.ui.extensions

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

fun LocalDateTime.formatDateDotted(): String {
    return DateTimeFormatter.ofPattern("dd.MM.yyyy").format(this)
}

fun LocalDateTime.formatDateLong(): String {
    // MMMM prints the full month name in the default locale.
    return DateTimeFormatter.ofPattern("dd MMMM yyyy").format(this)
}

fun LocalDateTime.isBetween(from: LocalDateTime, to: LocalDateTime): Boolean {
    // Both ends are exclusive, so a value equal to from or to returns false.
    return isAfter(from) && isBefore(to)
}

fun Instant.isInstantBetween(from: Instant, to: Instant): Boolean {
    return isAfter(from) && isBefore(to)
}

fun LocalDateTime.isWithinNextDays(): Boolean {
    val now = LocalDateTime.now()
    // True only when strictly after now and strictly before now plus three days; at 10:00 now,
    // 09:59 three days on passes, but 10:00 does not.
    return now.isBefore(this) && now.plusDays(3).isAfter(this)
}

fun LocalDateTime.isBetweenInclusive(from: LocalDateTime, to: LocalDateTime): Boolean {
    return (isEqual(from) || isAfter(from)) && (isEqual(to) || isBefore(to))
}

fun LocalDateTime.formatDay(): String {
    return DateTimeFormatter.ofPattern("dd.MM.yyyy").format(this)
}
