/*
 * Describes one product variant with its label, product id, value, selection state, optional price
 * and optional orderable flag, and parcels itself manually. writeToParcel and createFromParcel
 * share a fixed field order. label, productId and value are read with !!, so a parcel holding null
 * for them throws on read.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ProductColorVariant(
    override val label: String,
    override val productId: String,
    override val value: String,
    override val isSelected: Boolean,
    override val price: String?,
    override val isOrderable: Boolean?
) : ProductVariant, Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductColorVariant> = object : Parcelable.Creator<ProductColorVariant> {
            override fun createFromParcel(parcel: Parcel): ProductColorVariant {
                return ProductColorVariant(
                    label = parcel.readString()!!,
                    productId = parcel.readString()!!,
                    value = parcel.readString()!!,
                    isSelected = parcel.readInt() != 0,
                    price = parcel.readString(),
                    isOrderable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ProductColorVariant?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(productId)
        parcel.writeString(value)
        // isSelected is non-null, so it is a single int with no presence flag, unlike isOrderable
        // below.
        parcel.writeInt(if (isSelected) 1 else 0)
        // writeString accepts null, so price needs no flag.
        parcel.writeString(price)
        if (isOrderable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOrderable) 1 else 0)
        }
    }
}
