/*
 * Holds a store's postal address and copies it to and from an Android Parcel, one string per
 * field. writeToParcel and createFromParcel must keep the same field order, because the Parcel has
 * no field names.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoreAddress(
    val address1: String,
    val address2: String?,
    val city: String,
    val postalCode: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address1)
        // address2 is optional; writeString stores null and readString restores it.
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(postalCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreAddress> = Creator()
    }

    class Creator : Parcelable.Creator<StoreAddress> {
        /**
         * Mirrors the write order address1, address2, city, postalCode; the !! throws if a
         * required field was null.
         */
        override fun createFromParcel(parcel: Parcel): StoreAddress =
            StoreAddress(
                address1 = parcel.readString()!!,
                address2 = parcel.readString(),
                city = parcel.readString()!!,
                postalCode = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<StoreAddress?> =
            arrayOfNulls(size)
    }
}
