/*
 * Carries a snapshot of a shopping basket's state between Android components through a Parcel.
 * writeToParcel writes the fields in a fixed order and Creator.createFromParcel reads them back in
 * that same order, so adding, removing or reordering a field means changing both methods together.
 * Currency is written with its class name, while AppSessionConfig is written inline without a type
 * header.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CartInfo(
        val basketId: String,
        val shipmentId: String,
        val shipmentsCount: Int,
        val containsMarketplaceShipments: Boolean,
        val standardFulfilmentEnabled: Boolean,
        val fulfilmentCheckEnabled: Boolean,
        val isPartialFulfilmentEnabled: Boolean,
        val isGiftCardEnabled: Boolean,
        val currency: AppCurrency,
        val appSessionConfig: AppSessionConfig,
        val hebeItemsCount: Int,
        val couponCode: String?,
        val productTotalPrice: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CartInfo> {
        override fun createFromParcel(parcel: Parcel): CartInfo {
            return CartInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable<AppCurrency>(CartInfo::class.java.classLoader) as AppCurrency,
                    parcelableCreator<AppSessionConfig>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readDouble())
        }

        override fun newArray(size: Int): Array<CartInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(basketId)
        dest.writeString(shipmentId)
        dest.writeInt(shipmentsCount)
        // Booleans travel as ints, so true is written as 1 and read back as true because 1 != 0.
        dest.writeInt(if (containsMarketplaceShipments) 1 else 0)
        dest.writeInt(if (standardFulfilmentEnabled) 1 else 0)
        dest.writeInt(if (fulfilmentCheckEnabled) 1 else 0)
        dest.writeInt(if (isPartialFulfilmentEnabled) 1 else 0)
        dest.writeInt(if (isGiftCardEnabled) 1 else 0)
        dest.writeParcelable(currency, flags)
        appSessionConfig.writeToParcel(dest, flags)
        dest.writeInt(hebeItemsCount)
        dest.writeString(couponCode)
        dest.writeDouble(productTotalPrice)
    }
}
