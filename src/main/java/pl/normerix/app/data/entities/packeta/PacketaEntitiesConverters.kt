/*
 * Turns an API pick-up point into the app's CzSkPickUpPoint and keeps a reference to the source
 * object.
 */
package pl.normerix.app.data.entities.packeta

import pl.normerix.app.R
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.CzSkPickUpPoint

fun ApiPacketaPickUpPoint.toPacketaPickUpPoint(): CzSkPickUpPoint {
    // The address is joined as "street, zip city", for example "Main 1, 11000 Prague".
    return CzSkPickUpPoint(
        name = name,
        address = "${address.street}, ${address.zip} ${address.city}",
        coordinates = Coordinates(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude
        ),
        marker = R.drawable.ic_czsk_packeta_logo,
        originalOlzaObject = null,
        originalPacketaObject = this
    )
}
