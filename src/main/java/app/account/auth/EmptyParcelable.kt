/*
 * A singleton Parcelable with no fields: it writes a single int marker, and its creator reads that
 * int back and returns the same object.
 */
package app.account.auth

import android.os.Parcel
import android.os.Parcelable

object EmptyParcelable : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR = object : Parcelable.Creator<EmptyParcelable> {
        override fun createFromParcel(parcel: Parcel): EmptyParcelable {
            parcel.readInt()
            return EmptyParcelable
        }

        override fun newArray(size: Int): Array<EmptyParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
