/*
 * Holds one pickup point for display, passed between Android components as a Parcelable and placed
 * on a clustered map. Latitude and longitude come from the stored coordinates, and the map title
 * and snippet are always null.
 */
package pl.normerix.app.data.entities.wellarix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.sharewire.mapsclustering.ClusterItem
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.PickupPointType
import pl.normerix.app.data.entities.ShippingPickupPoint

@Parcelize
data class OrlenPickupPoint(
    val fixedLocationId: String?,
    val pointNameId: String,
    val type: PickupPointType,
    val city: String,
    val address: String,
    val postalCode: String,
    val coordinates: Coordinates,
    val schedule: String,
) : Parcelable, ClusterItem, ShippingPickupPoint {
    override val latitude: Double get() = coordinates.latitude

    override val longitude: Double get() = coordinates.longitude

    override val snippet: String?
        get() = null

    override val title: String?
        get() = null

    /**
     * Builds two lines: street, postal code and city, then the point's name id.
     */
    fun toPresentableAddress() = "$address $postalCode $city \n$pointNameId"
}
