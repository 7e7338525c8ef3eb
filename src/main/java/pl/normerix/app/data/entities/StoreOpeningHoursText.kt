package pl.normerix.app.data.entities

import java.util.Locale

/**
 * The short opening hours as lines of "days: opening - closing" in the map's order (the keys are
 * already the days' display text); days without a range show the days alone. Times print in
 * [locale]'s digits as LocalTime writes them (HH:mm).
 */
fun Map<String, OpeningHoursRange?>.toString(locale: Locale): String =
    entries.joinToString("\n") { (days, range) ->
        if (range == null) days
        else String.format(locale, "%s: %s - %s", days, range.openingHour, range.closingHour)
    }

/**
 * The store's opening hours as shown in the store list: the short opening hours in the context's
 * locale, or the plain store hours when the store has none.
 */
fun Store.openingHours(context: android.content.Context): String? =
    storeOpeningHours?.openingHoursShortMap
        ?.toString(androidx.core.os.ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault())
        ?: storeHours
