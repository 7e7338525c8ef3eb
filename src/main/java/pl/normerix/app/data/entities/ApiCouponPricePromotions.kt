/*
 * Carries a coupon price promotion that can be decoded from JSON and passed between Android
 * components as a Parcelable with hand-written parcel code. writeToParcel and
 * Creator.createFromParcel must use the same field order: the price flag and optional price, then
 * the four strings.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiCouponPricePromotions(
    val price: Double?,
    val couponCode: String?,
    val promotionID: String?,
    val promotionIconImageUrl: String?,
    val calloutMsg: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A leading flag marks whether a price follows
            price?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            writeString(couponCode)
            writeString(promotionID)
            writeString(promotionIconImageUrl)
            writeString(calloutMsg)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiCouponPricePromotions> = Creator()
    }

    class Creator : Parcelable.Creator<ApiCouponPricePromotions> {
        override fun createFromParcel(parcel: Parcel): ApiCouponPricePromotions =
            parcel.run {
                // A flag of 0 yields a null price without reading a double, so the strings stay
                // aligned; a flag of 1 then 9.99 restores the price 9.99.
                ApiCouponPricePromotions(
                    if (readInt() == 0) null else readDouble(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }

        override fun newArray(size: Int): Array<ApiCouponPricePromotions?> =
            Array(size) { null }
    }
}
