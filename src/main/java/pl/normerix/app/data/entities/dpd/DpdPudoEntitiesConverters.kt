/*
 * Converts ApiDpdPudo records into DpdPudoItem values. toDpdPudoItems maps each record through
 * toDpdPudoItem, which builds the opening-hours text with toOpeningHours in the caller's locale.
 * isSupportedType checks whether a record's pudoType is among the given type names.
 */
package pl.normerix.app.data.entities.dpd

import java.util.Locale

import org.threeten.bp.DayOfWeek

import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.fullDisplayName

fun ApiDpdPudo.isSupportedType(supportedTypes: List<String>): Boolean {
    return pudoType in supportedTypes
}

/**
 * The address joins address1 and address2 with a space, and a null part becomes empty, so two
 * nulls give a single space. originalObject keeps the source record.
 */
fun ApiDpdPudo.toDpdPudoItem(locale: Locale): DpdPudoItem {
    return DpdPudoItem(
        pudoId = pudoId,
        pudoType = pudoType,
        name = name,
        address = "${address1 ?: ""} ${address2 ?: ""}",
        locationHint = locationHint,
        zipCode = zipCode,
        city = city,
        openingHours = openingHoursItems.toOpeningHours(locale),
        coordinates = Coordinates(
            latitude = latitude.toDouble(),
            longitude = longitude.toDouble(),
        ),
        originalObject = this,
    )
}

fun List<ApiDpdPudo>.toDpdPudoItems(locale: Locale): List<DpdPudoItem> {
    return map { it.toDpdPudoItem(locale) }
}

// One line per entry, dayId 1..7 mapping Monday..Sunday.
fun List<ApiDpdPudoOpeningHours>.toOpeningHours(locale: Locale): String {
    // Lines follow list order without sorting, and an empty list gives an empty string. For
    // example, entries (1, "08:00", "16:00") and (6, "09:00", "13:00") become two lines: Monday's
    // name, then "08:00 - 16:00", and Saturday's name, then "09:00 - 13:00".
    return joinToString(separator = "\n") {
        // Any other dayId yields an empty name, so its line starts with ": ".
        val day = when (it.dayId) {
            1 -> DayOfWeek.MONDAY.fullDisplayName(locale)
            2 -> DayOfWeek.TUESDAY.fullDisplayName(locale)
            3 -> DayOfWeek.WEDNESDAY.fullDisplayName(locale)
            4 -> DayOfWeek.THURSDAY.fullDisplayName(locale)
            5 -> DayOfWeek.FRIDAY.fullDisplayName(locale)
            6 -> DayOfWeek.SATURDAY.fullDisplayName(locale)
            7 -> DayOfWeek.SUNDAY.fullDisplayName(locale)
            else -> ""
        }
        "$day: ${it.startTm} - ${it.endTm}"
    }
}
