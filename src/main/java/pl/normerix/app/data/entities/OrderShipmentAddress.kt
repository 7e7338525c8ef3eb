/*
 * Carries a shipment's recipient contact details and postal address as a Parcelable, writing and
 * reading all ten fields as strings in one fixed order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class OrderShipmentAddress(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val address1: String,
    val address2: String,
    val suite: String?,
    val city: String,
    val postalCode: String,
    val phonePrefix: String?
) : Parcelable {

    /**
     * Positional arguments follow the write order; every field except suite and phonePrefix is
     * asserted non-null with !!, so those two are the only ones that may be null in the parcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    /**
     * Any change to this order must be mirrored in the private constructor, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(suite)
        parcel.writeString(city)
        parcel.writeString(postalCode)
        parcel.writeString(phonePrefix)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderShipmentAddress> {
        override fun createFromParcel(parcel: Parcel): OrderShipmentAddress {
            return OrderShipmentAddress(parcel)
        }

        override fun newArray(size: Int): Array<OrderShipmentAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so Android can find it when recreating an address from a
         * parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderShipmentAddress> = Creator()
    }
}
