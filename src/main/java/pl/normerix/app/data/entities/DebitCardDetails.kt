/*
 * Carries a card's masked number, token and optional image across an Android Parcel; the three
 * strings are written in field order, and CREATOR reads them back in that same order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class DebitCardDetails(
    val maskedCardNumber: String,
    val token: String,
    val image: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(maskedCardNumber)
        dest.writeString(token)
        dest.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DebitCardDetails> {
            // The reads must follow the write order, and only the image may come back null.
            override fun createFromParcel(parcel: Parcel) = DebitCardDetails(
                parcel.readString()!!, // Masked card number cannot be null.
                parcel.readString()!!, // Token cannot be null.
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DebitCardDetails>(size)
        }
    }
}
