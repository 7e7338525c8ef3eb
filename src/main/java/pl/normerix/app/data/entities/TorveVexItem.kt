/*
 * Represents one order line with a product id, quantity and line total. It is parcelled by hand as
 * a string, an int and a double, and TorveVex reads these through CREATOR right after its item
 * count.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class TorveVexItem(
    val productId: String,
    val quantity: Int,
    val lineTotal: Double,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TorveVexItem> {
            // Reads the fields in the order writeToParcel writes them. A null productId string
            // throws here.
            override fun createFromParcel(parcel: Parcel): TorveVexItem {
                return TorveVexItem(
                    productId = parcel.readString()!!,
                    quantity = parcel.readInt(),
                    lineTotal = parcel.readDouble(),
                )
            }

            override fun newArray(size: Int): Array<TorveVexItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Written inline inside TorveVex with no length or type marker, so the field order
     * must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeInt(quantity)
        dest.writeDouble(lineTotal)
    }
}
