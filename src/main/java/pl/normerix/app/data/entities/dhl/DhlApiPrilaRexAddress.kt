/*
 * Holds an address made of five nullable text parts and formats it as one display line. It is
 * parcelled as five strings in declaration order, and createFromParcel reads them back by
 * position.
 */
package pl.normerix.app.data.entities.dhl

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DhlApiPrilaRexAddress(
        val countryCode: String?,
        val zipCode: String?,
        val city: String?,
        val street: String?,
        val number: String?
) : Parcelable {
    /**
     * Null parts print as the word null. For example, street Main, number 5, zip 00-001 and city
     * Town give "Main 5, 00-001 Town".
     */
    fun singleLine() = "$street $number, $zipCode $city"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.countryCode)
        parcel.writeString(this.zipCode)
        parcel.writeString(this.city)
        parcel.writeString(this.street)
        parcel.writeString(this.number)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DhlApiPrilaRexAddress> = object : Parcelable.Creator<DhlApiPrilaRexAddress> {
            override fun createFromParcel(parcel: Parcel): DhlApiPrilaRexAddress {
                // Arguments go by position, so their order must match the write order above.
                return DhlApiPrilaRexAddress(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DhlApiPrilaRexAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
