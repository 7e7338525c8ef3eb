/*
 * Converts epoch milliseconds to ThreeTenBP local date-times in the device's default time zone.
 */
package app.ui.extensions

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

fun Long.epochMillisToLocalDateTime(): LocalDateTime =
  LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
