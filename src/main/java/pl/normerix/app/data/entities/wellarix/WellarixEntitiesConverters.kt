/*
 * Turns API fixed locations into pickup points. Inactive locations are dropped, the id is cut from
 * the name, the numeric type becomes LOCKER or PUDO, and the weekly schedule becomes text. A
 * missing schedule gives an empty string. Seven days of 00:00-24:00 give "24/7". Otherwise there
 * is one line per run of adjacent days with equal hours.
 */
package pl.normerix.app.data.entities.wellarix

import java.util.Locale
import org.threeten.bp.DayOfWeek
import pl.normerix.app.R
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.PickupPointType
import pl.normerix.app.data.entities.fullDisplayName

fun PickupPointType.getStringName() =
    when (this) {
        PickupPointType.LOCKER -> R.string.se_parcel_lockers
        else -> R.string.se_pickup_point_type
    }

/**
 * Needs exactly seven entries, so a schedule missing a day is never shown as 24/7.
 */
private fun isOpen24(schedule: List<ApiWellaRixOpenHours>) =
    schedule.size == 7 && schedule.all { it.openingHour == "00:00" && it.closingHour == "24:00" }

private fun List<ApiWellaRixOpenHours>?.toOpeningHours(): String = when {
    isNullOrEmpty() -> ""
    isOpen24(this) -> "24/7"
    else -> mergeOpeningHours()
        .toPresentableOpeningHours()
}

/**
 * Day 1 is Monday and day 7 is Sunday; any other number gives an empty name.
 */
private fun Int.toDay(): String {
    val locale = Locale.getDefault()
    return when (this) {
        1 -> DayOfWeek.MONDAY.fullDisplayName(locale)
        2 -> DayOfWeek.TUESDAY.fullDisplayName(locale)
        3 -> DayOfWeek.WEDNESDAY.fullDisplayName(locale)
        4 -> DayOfWeek.THURSDAY.fullDisplayName(locale)
        5 -> DayOfWeek.FRIDAY.fullDisplayName(locale)
        6 -> DayOfWeek.SATURDAY.fullDisplayName(locale)
        7 -> DayOfWeek.SUNDAY.fullDisplayName(locale)
        else -> ""
    }
}

// Groups consecutive days that share the same opening and closing hours.
private fun List<ApiWellaRixOpenHours>.mergeOpeningHours(): List<List<ApiWellaRixOpenHours>> {
    // Seeded with the first entry because reduce starts at the second one, so the list must be
    // non-empty, which the caller ensures.
    val listHours = mutableListOf(mutableListOf(first()))
    reduce { acc, openHours ->
        when {
            acc.openingHour == openHours.openingHour && acc.closingHour == openHours.closingHour -> listHours.last()
                .add(openHours)
            else -> listHours.add(mutableListOf(openHours))
        }
        // Returning the current entry makes acc the previous day, so each day is compared with its
        // neighbour. For example, Mon-Fri 08:00-20:00 and Sat-Sun 09:00-15:00 give two groups.
        openHours
    }

    return listHours
}

/**
 * Keeps the text before the first space, or the whole name if it has no space.
 */
private fun String.extractId(): String = substringBefore(" ")

private fun List<List<ApiWellaRixOpenHours>>.toPresentableOpeningHours() =
    joinToString("\n") { row ->
        when {
            row.size == 1 -> "${row.first().day.toDay()}: ${row.first().openingHour} - ${row.first().closingHour}"
            else -> "${row.first().day.toDay()} - ${row.last().day.toDay()}: ${row.first().openingHour} - ${row.first().closingHour}"
        }
    }

fun ApiWellarixFixedLocation.toPickupPoint() = OrlenPickupPoint(
    fixedLocationId = fixedLocationId,
    pointNameId = name.extractId(),
    type = fixedLocationTypeId.toPickupPointType(),
    city = localityNameLocalized,
    address = addressText,
    postalCode = postalCode,
    coordinates = Coordinates(latitude = lat, longitude = long),
    schedule.toOpeningHours()
)

fun List<ApiWellarixFixedLocation>.toPickupPoints(): List<OrlenPickupPoint> =
    filter { it.isActive }.map { it.toPickupPoint() }

/**
 * Only id 1 maps to LOCKER; any other id, unknown ones included, becomes PUDO.
 */
private fun Int.toPickupPointType(): PickupPointType = when (this) {
    WellarixLocationType.LOCKER.id -> PickupPointType.LOCKER
    else -> PickupPointType.PUDO
}
