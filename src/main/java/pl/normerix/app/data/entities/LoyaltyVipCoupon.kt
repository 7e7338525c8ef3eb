/*
 * Holds a VIP loyalty coupon and flattens it into an Android Parcel by hand. writeToParcel writes
 * the fields in constructor order, and Creator.createFromParcel reads them back in the same order.
 * Adding, removing or reordering a field means changing both sides together. The companion exposes
 * the creator so the platform can rebuild instances.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class LoyaltyVipCoupon(
    val id: String?,
    val code: String?,
    val isActivated: Boolean,
    val title: String,
    val detailsTitle: String?,
    val price: Int?,
    val imageUrl: String?,
    val discountValue: String,
    val discountType: ApiLoyaltyCouponDiscountType,
    val dateFrom: LocalDate,
    val dateTo: LocalDateTime,
    val consumptionChannel: ConsumptionChannel,
    val buttonName: String?,
    val deeplink: String?,
    val discountDisplayValue: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(code)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (isActivated) 1 else 0)
        writeString(title)
        writeString(detailsTitle)
        // Presence flag followed by the value when the price is set
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(price)
        }
        writeString(imageUrl)
        writeString(discountValue)
        // The enum is written as its constant name and restored with valueOf, which throws if the
        // name is unknown.
        writeString(discountType.name)
        // Both dates are written with Java serialization and cast back to their exact types when
        // read.
        writeSerializable(dateFrom)
        writeSerializable(dateTo)
        // The channel writes its own fields inline here, and ConsumptionChannel.CREATOR reads them
        // back at the matching point.
        consumptionChannel.writeToParcel(this, flags)
        writeString(buttonName)
        writeString(deeplink)
        writeString(discountDisplayValue)
    }

    class Creator : Parcelable.Creator<LoyaltyVipCoupon> {
        override fun createFromParcel(source: Parcel) = with(source) {
            return@with LoyaltyVipCoupon(
                readString(),
                readString(),
                readInt() != 0,
                readString()!!,
                readString(),
                if (readInt() != 0) readInt() else null,
                readString(),
                readString()!!,
                ApiLoyaltyCouponDiscountType.valueOf(readString()!!),
                readSerializable() as LocalDate,
                readSerializable() as LocalDateTime,
                ConsumptionChannel.CREATOR.createFromParcel(this),
                readString(),
                readString(),
                readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyVipCoupon>(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyVipCoupon> = Creator()
    }
}
