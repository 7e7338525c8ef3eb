/*
 * Maps DHL API pickup-point records to DhlPrilaRex entities, with helpers for the SAP key, the
 * type read from the name, coordinates and opening hours. Opening times are first sorted and
 * parsed per day, then grouped into runs of consecutive days with equal hours; fromSapId rebuilds
 * the prefixed key that toSapId strips.
 */
package pl.normerix.app.data.entities.dhl

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DayOpeningHours
import pl.normerix.app.data.entities.DhlOpeningTime
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.DhlPrilaRexType
import pl.normerix.app.data.entities.OpeningHoursRange

fun DhlApiPrilaRex.toDhlPrilaRex() = DhlPrilaRex(
    id = id,
    sapId = toSapId(),
    name = name,
    coordinates = geoLocation.toCoordinates(),
    openingHours = openingTimes.toOpeningTimes(),
    address = address.singleLine(),
    type = name.toDhlPrilaRexType(),
    orginalObject = this,
)

/** A DHL point's SAP number, without its country prefix. */
typealias SapId = String

/**
 * Uses "PL" when the address has no country code; a key without that prefix is returned unchanged,
 * e.g. "PL-123" gives "123".
 */
fun DhlApiPrilaRex.toSapId(): SapId = psfKey.removePrefix("${address.countryCode ?: "PL"}-")

/**
 * The first match wins, so a name containing both "shell" and "abc" maps to Shell.
 */
fun String.toDhlPrilaRexType() = when {
    contains("żabka", ignoreCase = true) -> DhlPrilaRexType.Zabka
    contains("zabka", ignoreCase = true) -> DhlPrilaRexType.Zabka
    contains("biedronka", ignoreCase = true) -> DhlPrilaRexType.Biedronka
    contains("relay", ignoreCase = true) -> DhlPrilaRexType.Relay
    contains("shell", ignoreCase = true) -> DhlPrilaRexType.Shell
    contains("abc", ignoreCase = true) -> DhlPrilaRexType.Abc
    contains("1-minute", ignoreCase = true) -> DhlPrilaRexType.OneMinute
    contains("moya", ignoreCase = true) -> DhlPrilaRexType.Moya
    contains("kaufland", ignoreCase = true) -> DhlPrilaRexType.Kaufland
    contains("inmedio", ignoreCase = true) -> DhlPrilaRexType.InMedio
    else -> DhlPrilaRexType.Unknown
}

@Suppress("MagicNumber")
fun List<DhlApiOpeningTime>.toOpeningTimes(): DhlOpeningTime {
    val flatOpeningTimes = toFlatOpeningTimes()
    return DhlOpeningTime(
        flatOpeningHours = flatOpeningTimes,
        mergedOpeningHours = flatOpeningTimes.toMergedOpeningTimes(),
    )
}

/**
 * Sorting by weekDay places adjacent days next to each other for the grouping step; DayOfWeek.of
 * throws for values outside 1..7.
 */
fun List<DhlApiOpeningTime>.toFlatOpeningTimes(): List<DayOpeningHours> = sortedBy { it.weekDay }
    .map { dhlApiOt ->
        val day = DayOfWeek.of(dhlApiOt.weekDay)
        val range = OpeningHoursRange(
            openingHour = LocalTime.parse(dhlApiOt.timeFrom),
            closingHour = LocalTime.parse(dhlApiOt.timeTo),
        )
        DayOpeningHours(day = day, hoursRange = range)
    }

fun DhlApiGeoLocation.toCoordinates() = Coordinates(
    latitude = latitude,
    longitude = longitude,
)

fun String.fromSapId(countryCode: String = "PL"): String = "$countryCode-$this"

/**
 * The empty case must be handled here because reduceOpeningTimes calls first(), which throws on an
 * empty list.
 */
fun List<DayOpeningHours>.toMergedOpeningTimes(): List<List<DayOpeningHours>> = when {
    isEmpty() -> emptyList()
    size == 1 -> listOf(listOf(first()))
    else -> reduceOpeningTimes()
}

// Groups consecutive days that share the same opening hours range.
fun List<DayOpeningHours>.reduceOpeningTimes(): List<List<DayOpeningHours>> {
    val reduced = mutableListOf(mutableListOf(first()))
    // reduce passes the current day on as the accumulator, so each day is compared with the one
    // before it; Mon–Fri 8–20 and Sat 9–14 give [[Mon..Fri],[Sat]].
    reduce { acc, day ->
        if (acc.hoursRange == day.hoursRange) {
            reduced.last().add(day)
        } else {
            reduced += mutableListOf(day)
        }
        day
    }
    return reduced
}
