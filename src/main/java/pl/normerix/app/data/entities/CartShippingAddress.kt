/*
 * Carries a cart's delivery address as twelve nullable strings and flattens it into an Android
 * Parcel. writeToParcel writes the fields one after another with no tags, and createFromParcel
 * reads them back in the same sequence into the positional constructor. The order in both methods
 * and the constructor must therefore stay aligned.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class CartShippingAddress(
    val id: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val countryCode: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val postalCode: String?,
    val email: String?,
    val phonePrefix: String?,
    val suite: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CartShippingAddress> =
            object : Parcelable.Creator<CartShippingAddress> {
                override fun createFromParcel(parcel: Parcel): CartShippingAddress {
                    // Each readString takes the next string in the stream, so swapping two lines
                    // would quietly put, say, the city into address2 instead of failing.
                    return CartShippingAddress(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<CartShippingAddress?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    /**
     * A new field needs a write appended here and a matching read at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(countryCode)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeString(postalCode)
        dest.writeString(email)
        dest.writeString(phonePrefix)
        dest.writeString(suite)
    }
}
