/*
 * Wraps a parcel point from the InPost API with its name, coordinates and optional details. It
 * serves as a Parcelable, a map ClusterItem and a ShippingPickupPoint.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import net.sharewire.mapsclustering.ClusterItem

import pl.normerix.app.data.entities.inpost.ApiInPostParcelPoint

@Parcelize
data class TorviZa(
    val name: String,
    val coordinates: Coordinates,
    val openingHours: String?,
    val address: String?,
    val originalObject: ApiInPostParcelPoint,
    val status: String?
) : Parcelable, ClusterItem, ShippingPickupPoint {

    /**
     * Every instance returns null for both title and snippet; only the position comes from the
     * data.
     */
    override val title: String?
        get() = null

    override val snippet: String?
        get() = null

    /**
     * Latitude and longitude are read from coordinates on each access, not stored separately, so
     * they cannot disagree.
     */
    override val latitude: Double
        get() = coordinates.latitude

    override val longitude: Double
        get() = coordinates.longitude
}

/** Same rule as the API point's isOperating: only an "Operating" locker can be chosen. */
fun TorviZa.isOperating() = status == "Operating"
