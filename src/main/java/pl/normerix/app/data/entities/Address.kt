/*
 * Address is a value type that Android can pass inside a Parcel. writeToParcel writes the seven
 * fields in declaration order, and Creator reads them back in that same order, so the two must
 * change together.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val id: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val postalCode: String? = null,
    val suite: String? = null,
    val city: String? = null,
    val countryCode: String = "",
) : Parcelable
{
    override fun describeContents(): Int = 0

    // The field order here must match the read order in createFromParcel. Reordering or adding a
    // field on only one side shifts every later value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(street)
        dest.writeString(streetNumber)
        dest.writeString(postalCode)
        dest.writeString(suite)
        dest.writeString(city)
        dest.writeString(countryCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()

    }

    class Creator : Parcelable.Creator<Address> {

        /**
         * countryCode is non-null, so its read uses !!. It would throw only if that slot held
         * null, which writeToParcel cannot write.
         */
        override fun createFromParcel(parcel: Parcel): Address = Address(
            id = parcel.readString(),
            street = parcel.readString(),
            streetNumber = parcel.readString(),
            postalCode = parcel.readString(),
            suite = parcel.readString(),
            city = parcel.readString(),
            countryCode = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)

    }

}
