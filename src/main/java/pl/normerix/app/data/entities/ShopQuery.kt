/*
 * Search text with an optional category, written to and read from a Parcel by hand.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ShopQuery(
    val value: String,
    val category: ShopCategory?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopQuery> {
            override fun createFromParcel(parcel: Parcel) = ShopQuery(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<ShopCategory>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ShopQuery>(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)

        // An int flag after value tells createFromParcel whether a ShopCategory follows: 1 is
        // written before the category, and 0 alone when there is none, so a null category writes
        // value then 0.
        category?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}
