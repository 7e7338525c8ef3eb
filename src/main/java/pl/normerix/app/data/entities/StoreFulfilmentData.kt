/*
 * Holds a store's fulfilment badge, lead-time text and qualification flag for both kotlinx
 * serialization and Android Parcel transport. The creator reads the fields back in the same order
 * they are written.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StoreFulfilmentData(
    val badgeText: String?,
    val leadTimeText: String?,
    val isFulfilmentQualified: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(badgeText)
        parcel.writeString(leadTimeText)
        // A null flag writes a single 0. A value writes 1 and then 1 or 0, so true becomes 1,1 and
        // false becomes 1,0.
        isFulfilmentQualified?.let {
            parcel.run {
                writeInt(1)
                writeInt(if (isFulfilmentQualified) 1 else 0)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<StoreFulfilmentData> {
        override fun createFromParcel(parcel: Parcel) = StoreFulfilmentData(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.run { readInt() != 0 }
        )

        override fun newArray(size: Int) = arrayOfNulls<StoreFulfilmentData>(size)
    }
}
