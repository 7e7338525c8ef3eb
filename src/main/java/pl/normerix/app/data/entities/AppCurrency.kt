/*
 * Three singleton currencies, each pairing a display symbol with its ISO code and formatting
 * prices as two decimals, a non-breaking space, then the symbol. Parcelling writes one marker int
 * and reading consumes it and returns the same singleton. Android's writeParcelable records the
 * concrete class name, so the matching object's CREATOR rebuilds it.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

sealed class AppCurrency(
    val visibleValue: String,
    val isoValue: String
) : Parcelable {
    object PLN : AppCurrency("zł", "PLN") {
        @JvmField
        val CREATOR: Parcelable.Creator<PLN> = object : Parcelable.Creator<PLN> {
            override fun createFromParcel(parcel: Parcel): PLN {
                parcel.readInt()
                return PLN
            }

            override fun newArray(size: Int): Array<PLN?> = arrayOfNulls(size)
        }

        /**
         * Format follows the default locale, so 1234.5 gives "1234.50 zł" or "1234,50 zł"; the
         * non-breaking space keeps number and symbol on one line.
         */
        override fun formatAsPrice(price: Double): String {
            return String.format("%.2f", price) + "\u00A0" + visibleValue
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object CZK : AppCurrency("Kč", "CZK") {
        @JvmField
        val CREATOR: Parcelable.Creator<CZK> = object : Parcelable.Creator<CZK> {
            override fun createFromParcel(parcel: Parcel): CZK {
                parcel.readInt()
                return CZK
            }

            override fun newArray(size: Int): Array<CZK?> = arrayOfNulls(size)
        }

        override fun formatAsPrice(price: Double): String {
            return String.format("%.2f", price) + "\u00A0" + visibleValue
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object EUR : AppCurrency("€", "EUR") {
        @JvmField
        val CREATOR: Parcelable.Creator<EUR> = object : Parcelable.Creator<EUR> {
            override fun createFromParcel(parcel: Parcel): EUR {
                parcel.readInt()
                return EUR
            }

            override fun newArray(size: Int): Array<EUR?> = arrayOfNulls(size)
        }

        override fun formatAsPrice(price: Double): String {
            return String.format("%.2f", price) + "\u00A0" + visibleValue
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    abstract fun formatAsPrice(price: Double): String
}
