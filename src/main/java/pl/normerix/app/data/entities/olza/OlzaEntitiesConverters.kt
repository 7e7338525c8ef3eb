/*
 * Converts a decoded Olza API response into the app's shared pick-up point model, producing one
 * CzSkPickUpPoint per item in the same order, keeping the source object and leaving the Packeta
 * field null.
 */
package pl.normerix.app.data.entities.olza

import pl.normerix.app.R
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.CzSkPickUpPoint

fun ApiOlzaResponse.toOlzaPickUpPoints(): List<CzSkPickUpPoint> {
    return data.items.map(ApiOlzaPickUpPoint::toOlzaPickUpPoint)
}

fun ApiOlzaPickUpPoint.toOlzaPickUpPoint(): CzSkPickUpPoint {
    // Takes the first name, and falls back to an empty name when names is null or has no entries.
    val name = names?.firstOrNull().orEmpty()
    val fullAddress = address.full
    val coordinates = Coordinates(
        latitude = location.latitude,
        longitude = location.longitude,
    )
    // A country value that contains "SK" in any case, such as "sk", picks the Slovak flag, and
    // every other value gets the Czech flag.
    val flag = when {
        address.country.contains(other = "SK", ignoreCase = true) -> {
            R.drawable.ic_search_flag_sk
        }
        else -> {
            R.drawable.ic_search_flag_cz
        }
    }
    return CzSkPickUpPoint(
        name = name,
        address = fullAddress,
        coordinates = coordinates,
        marker = flag,
        originalOlzaObject = this,
        originalPacketaObject = null,
    )
}
