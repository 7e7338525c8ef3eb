/*
 * Holds a store record that can be serialized, passed between Android components as a Parcel,
 * placed on a clustered map and used as a shipping pickup point. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order, or later fields are read from the
 * wrong position. Coordinates and address are written and read by their own parcel code. Nullable
 * nested objects are preceded by an int marker.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import net.sharewire.mapsclustering.ClusterItem

@Serializable
data class Store(
    val id: String,
    val name: String,
    val coordinates: Coordinates,
    val address: StoreAddress,
    val storeHours: String?,
    val fulfilmentData: StoreFulfilmentData?,
    val countryCode: String?,
    val storeOpeningHours: StoreOpeningHours?
) : Parcelable, ClusterItem, ShippingPickupPoint {

    /**
     * Requires non-empty address1, city and postalCode; address2 is not checked, so a store with
     * only a second address line still fails.
     */
    fun isValid(): Boolean =
        address.address1.isNotEmpty() && address.city.isNotEmpty() && address.postalCode.isNotEmpty()

    override val latitude: Double get() = coordinates.latitude

    override val longitude: Double get() = coordinates.longitude

    /**
     * Always null, so this class gives cluster markers no snippet text.
     */
    override val snippet: String? get() {
        return null
    }

    /**
     * Always null, like snippet, so no marker title comes from here.
     */
    override val title: String? get() {
        return null
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        coordinates.writeToParcel(dest, flags)
        address.writeToParcel(dest, flags)
        // Nullable strings need no presence marker because writeString can store null and
        // readString returns it.
        dest.writeString(storeHours)
        // Nullable parcelables are preceded by a presence marker: 0 for null, 1 for a value
        if (fulfilmentData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fulfilmentData.writeToParcel(dest, flags)
        }
        dest.writeString(countryCode)
        if (storeOpeningHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            storeOpeningHours.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = Creator()
    }

    class Creator : Parcelable.Creator<Store> {
        /**
         * Reads in the same order writeToParcel wrote; the !! on id and name throws if either was
         * written as null. Example: a store without fulfilment data has int 0 in the parcel, so
         * fulfilmentData becomes null and countryCode is read next.
         */
        override fun createFromParcel(parcel: Parcel) = Store(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            coordinates = Coordinates.CREATOR.createFromParcel(parcel),
            address = StoreAddress.CREATOR.createFromParcel(parcel),
            storeHours = parcel.readString(),
            fulfilmentData = (if (parcel.readInt() == 0) null else StoreFulfilmentData.CREATOR.createFromParcel(parcel)),
            countryCode = parcel.readString(),
            storeOpeningHours = (if (parcel.readInt() == 0) null else StoreOpeningHours.CREATOR.createFromParcel(parcel))
        )

        override fun newArray(size: Int): Array<Store?> =
            arrayOfNulls(size)
    }
}
