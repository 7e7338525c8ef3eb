/*
 * Maps decoded parcel points to TorviZa entries and keeps only the operating ones.
 */
package pl.normerix.app.data.entities.inpost

import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.TorviZa

fun List<ApiInPostParcelPoint>.toParcelLockers() = filter { it.isOperating() }.map { it.toTorviZa() }

fun ApiInPostParcelPoint.toTorviZa() = TorviZa(
    name = name,
    coordinates = location.toCoordinates(),
    openingHours = openingHours,
    address = address.toAddress(),
    originalObject = this,
    status = status
)

/**
 * The match is exact and case-sensitive, so toParcelLockers drops points with any other status.
 */
fun ApiInPostParcelPoint.isOperating() = status == "Operating"

fun ApiInPostParcelPointLocation.toCoordinates() = Coordinates(
    latitude = latitude,
    longitude = longitude,
)

/**
 * If line2 is blank, the result is line1 alone (line2 " " gives line1); if both lines are present,
 * it gives "A, B"; an empty line1 gives null.
 */
fun ApiInPostParcelPointAddress.toAddress(): String? = when {
    line1.isNullOrEmpty().not() && line2.isNullOrBlank() -> line1
    line1.isNullOrEmpty().not() && line2.isNullOrEmpty().not() -> "$line1, $line2"
    else -> null
}
