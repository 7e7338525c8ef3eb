package pl.normerix.app.data.entities

import android.content.Context
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint

/**
 * The point's name and address on one line, as the checkout rows show it; no point gives an empty
 * line.
 */
@JvmName("addressLineOf")
fun ShippingPickupPoint?.pickupPointToAddressLine(context: Context): String = pickupPointToAddressLine(this, context)

fun pickupPointToAddressLine(point: ShippingPickupPoint?, context: Context): String =
    when (point) {
        is TorviZa -> listOfNotNull(point.name, point.address)
        is DhlPrilaRex -> listOfNotNull(point.name, point.address)
        is DpdPudoItem -> listOfNotNull(point.name, point.address, "${point.zipCode} ${point.city}")
        is CzSkPickUpPoint -> listOfNotNull(point.name, point.address)
        is Store -> listOfNotNull(point.name, point.address.address1, "${point.address.postalCode} ${point.address.city}")
        is OrlenPickupPoint -> listOf(point.address, "${point.postalCode} ${point.city}")
        else -> emptyList()
    }.joinToString(", ")
