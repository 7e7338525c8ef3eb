/*
 * Pairs a price with coupon details (code, optional icon URL and description) and parcels them. It
 * writes a double then three strings, and the creator reads them back in the same sequence.
 * iconUrl and description may be null, but code may not.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class PriceWithCouponData(val price: Double, val iconUrl: String?, val code: String, val description: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeDouble(price)
            writeString(iconUrl)
            writeString(code)
            writeString(description)
        }
    }

    companion object {
        /**
         * As a static field, CREATOR is found by Android when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PriceWithCouponData> = object : Parcelable.Creator<PriceWithCouponData> {
            override fun createFromParcel(source: Parcel): PriceWithCouponData {
                return source.run {
                    // readString can return null, but code is non-null, so the !! on it throws
                    // NullPointerException if the parcel holds null there.
                    PriceWithCouponData(
                            price = readDouble(),
                            iconUrl = readString(),
                            code = readString()!!,
                            description = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<PriceWithCouponData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
