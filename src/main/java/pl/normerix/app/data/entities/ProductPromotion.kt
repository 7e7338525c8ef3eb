/*
 * Holds a product promotion and makes it Parcelable by hand: writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * change together.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ProductPromotion(
    val link: String,
    val calloutMsg: String?,
    val promotionalPrice: Double?,
    val promotionId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(calloutMsg)
        // A nullable Double has no direct parcel form, so an Int flag goes first: 1 means a double
        // follows, and 0 means nothing follows and the reader sets the price to null.
        promotionalPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(promotionId)
    }

    companion object CREATOR : Parcelable.Creator<ProductPromotion> {
        override fun createFromParcel(parcel: Parcel): ProductPromotion {
            return ProductPromotion(
                link = parcel.readString()!!,
                calloutMsg = parcel.readString(),
                promotionalPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
                promotionId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductPromotion?> {
            return arrayOfNulls(size)
        }
    }
}
