/*
 * Holds a pick-up point's street, postal code, city and country, which kotlinx.serialization
 * decodes and Android passes between components as a Parcelable. writeToParcel writes the four
 * strings in a fixed order, and Creator reads them back in that same order, so both sides must
 * change together.
 */
package pl.normerix.app.data.entities.packeta

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiPacketaPickUpPointAddress(
    val street: String?,
    val zip: String,
    val city: String?,
    val country: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(street)
            writeString(zip)
            writeString(city)
            writeString(country)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiPacketaPickUpPointAddress> = Creator()
    }

    class Creator : Parcelable.Creator<ApiPacketaPickUpPointAddress> {

        override fun createFromParcel(parcel: Parcel): ApiPacketaPickUpPointAddress {
            // zip and country are non-null, so a null read for either throws; street and city may
            // come back null.
            return ApiPacketaPickUpPointAddress(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ApiPacketaPickUpPointAddress?> {
            return arrayOfNulls(size)
        }
    }
}
