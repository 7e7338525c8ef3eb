/*
 * Holds a nullable coupon-price visibility flag and a nullable promotion list, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable. writeToParcel and
 * createFromParcel must read and write the fields in the same order: a presence int for each
 * field, then its value.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiCouponPricePromotionsData(
    val couponPriceVisible: Boolean?,
    val couponPricePromotions: List<ApiCouponPricePromotions>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field gets a presence int (0 for null, 1 otherwise), so null and false
        // stay distinct; for example, false writes 1 then 0.
        if (couponPriceVisible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (couponPriceVisible) 1 else 0)
        }
        if (couponPricePromotions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes first so the reader knows how many items to rebuild; an empty list
            // writes 1, 0 and reads back as empty, not null.
            dest.writeInt(couponPricePromotions.size)
            for (item in couponPricePromotions) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ApiCouponPricePromotionsData> {
        override fun createFromParcel(parcel: Parcel): ApiCouponPricePromotionsData {
            val couponPriceVisible = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val couponPricePromotions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Items are rebuilt by ApiCouponPricePromotions.CREATOR in the order they were
                // written, so that class's read order must match its writeToParcel.
                ArrayList<ApiCouponPricePromotions>(size).apply {
                    for (index in 0 until size) {
                        add(ApiCouponPricePromotions.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            return ApiCouponPricePromotionsData(
                couponPriceVisible, couponPricePromotions
            )
        }

        override fun newArray(size: Int): Array<ApiCouponPricePromotionsData?> {
            return arrayOfNulls(size)
        }
    }
}
