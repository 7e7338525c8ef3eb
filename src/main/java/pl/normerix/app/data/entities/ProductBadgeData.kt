/*
 * Carries a badge text, two optional promotion flags and an optional loyalty price, and implements
 * Parcelable by hand. Each nullable non-String field is written as a presence int, 0 for null or 1
 * followed by the value, and createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ProductBadgeData(
    val badgeText: String?,
    val isSalePromotion: Boolean?,
    val isLoyalPromotion: Boolean?,
    val loyaltyPrice: Double?
) : Parcelable, ShopProductsSection {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductBadgeData> = object : Parcelable.Creator<ProductBadgeData> {
            override fun createFromParcel(parcel: Parcel): ProductBadgeData {
                // Each nested readInt runs only when the presence flag is non-zero, so a null
                // field consumes one int and a set one consumes two.
                return ProductBadgeData(
                    badgeText = parcel.readString(),
                    isSalePromotion = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isLoyalPromotion = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    loyaltyPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                )
            }

            override fun newArray(size: Int): Array<ProductBadgeData?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(badgeText)
        // Example: false writes 1 then 0, true writes 1 then 1, and null writes only 0.
        if (isSalePromotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSalePromotion) 1 else 0)
        }
        if (isLoyalPromotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLoyalPromotion) 1 else 0)
        }
        if (loyaltyPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(loyaltyPrice)
        }
    }
}
