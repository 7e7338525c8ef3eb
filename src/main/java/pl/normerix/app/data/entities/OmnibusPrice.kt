/*
 * Pairs a price amount with an AppCurrency and makes the pair Parcelable by hand. The amount is
 * written first and the currency second, and they are read back in that same order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class OmnibusPrice(
    val price: Double,
    val currency: AppCurrency,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OmnibusPrice> {
            override fun createFromParcel(parcel: Parcel): OmnibusPrice {
                // The currency is read with this class's loader, and a null result throws because
                // the currency field is non-null.
                return OmnibusPrice(
                    price = parcel.readDouble(),
                    currency = parcel.readParcelable(OmnibusPrice::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<OmnibusPrice?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(price)
        dest.writeParcelable(currency, flags)
    }
}
