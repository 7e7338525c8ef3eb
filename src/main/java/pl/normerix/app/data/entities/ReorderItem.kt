/*
 * Pairs a product with the quantity to order again, and parcels the product's own data followed by
 * the quantity as an int.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Product which can be ordered again.
 * @param product Product itself.
 * @param quantity Quantity of product.
 */
data class ReorderItem(val product: ProductDetails, val quantity: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        product.writeToParcel(dest, flags)
        dest.writeInt(quantity)
    }

    companion object CREATOR : Parcelable.Creator<ReorderItem> {
        override fun createFromParcel(parcel: Parcel): ReorderItem {
            // Arguments are evaluated in the order they are written, so the product is read first
            // and the quantity int comes from where writeToParcel wrote it.
            return ReorderItem(
                product = ProductDetails.CREATOR.createFromParcel(parcel),
                quantity = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReorderItem?> {
            return arrayOfNulls(size)
        }
    }
}
