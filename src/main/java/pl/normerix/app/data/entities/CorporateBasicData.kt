/*
 * Holds a company name and tin and flattens them into a Parcel as two strings, with the name
 * first.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class CorporateBasicData(
    val name: String,
    val tin: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(tin)
    }

    companion object CREATOR : Parcelable.Creator<CorporateBasicData> {
        override fun createFromParcel(parcel: Parcel): CorporateBasicData {
            // Both reads use !!, so a Parcel holding null at either string position throws
            // NullPointerException instead of building an object.
            return CorporateBasicData(
                name = parcel.readString()!!,
                tin = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CorporateBasicData?> {
            return arrayOfNulls(size)
        }
    }
}
