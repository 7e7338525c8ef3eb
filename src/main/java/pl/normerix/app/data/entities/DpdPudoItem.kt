/*
 * Wraps one DPD pickup point from the API as a map-clusterable shipping pickup point that can be
 * passed as a Parcelable. The constructor keeps the source ApiDpdPudo alongside the fields copied
 * from it. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import net.sharewire.mapsclustering.ClusterItem
import pl.normerix.app.data.entities.dpd.ApiDpdPudo

data class DpdPudoItem(
    val pudoId: String,
    val pudoType: String,
    val name: String,
    val address: String?,
    val locationHint: String?,
    val zipCode: String,
    val city: String,
    val openingHours: String,
    val coordinates: Coordinates,
    val originalObject: ApiDpdPudo
) : Parcelable, ClusterItem, ShippingPickupPoint {

    /**
     * True only for these three pudoType codes; any other code, including an empty one, gives
     * false.
     */
    fun isDpdMachine(): Boolean = pudoType in listOf("400", "400401", "400402")

    override val latitude: Double
        get() = coordinates.latitude

    override val longitude: Double
        get() = coordinates.longitude

    /**
     * Always null, so the clustering map gets no title or snippet for this point.
     */
    override val title: String?
        get() = null

    override val snippet: String?
        get() = null

    /**
     * Writes the eight strings first, then delegates the coordinates and the original object,
     * which append their own data to the same parcel; Creator reads back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(pudoId)
            writeString(pudoType)
            writeString(name)
            writeString(address)
            writeString(locationHint)
            writeString(zipCode)
            writeString(city)
            writeString(openingHours)
            coordinates.writeToParcel(this, flags)
            originalObject.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DpdPudoItem> {
        override fun createFromParcel(parcel: Parcel): DpdPudoItem {
            // Reads the fields in the order writeToParcel wrote them; the `!!` reads throw if a
            // non-nullable field comes back null, so only address and locationHint may be absent.
            return DpdPudoItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Coordinates.CREATOR.createFromParcel(parcel),
                ApiDpdPudo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DpdPudoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field, because Android looks up a Parcelable's CREATOR by that name
         * through reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DpdPudoItem> = Creator()
    }
}
