/*
 * Holds recently visited products as home page content, and isEmpty reports true when the list has
 * none. In a Parcel it is the product count followed by each product's own data, which
 * createFromParcel reads back in the same order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Recently visited products.
 * If there are no recent products, object is empty.
 * @param products Recently visited products.
 */
data class RecentProducts(
    val products: List<ProductDetails>
) : HomePageContentBody, Parcelable {

    override fun isEmpty(): Boolean {
        return products.isEmpty()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(products.size)
        products.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecentProducts> {
        override fun createFromParcel(parcel: Parcel): RecentProducts {
            // For example, a count of 3 reads three ProductDetails back to back, and a count of 0
            // gives an empty list.
            val count = parcel.readInt()
            val products = ArrayList<ProductDetails>(count).apply {
                repeat(count) {
                    add(ProductDetails.CREATOR.createFromParcel(parcel))
                }
            }
            return RecentProducts(products)
        }

        override fun newArray(size: Int): Array<RecentProducts?> {
            return arrayOfNulls(size)
        }
    }
}
