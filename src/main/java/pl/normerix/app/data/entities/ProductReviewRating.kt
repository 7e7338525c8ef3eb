/*
 * A parcelable pair made of an int named cellCheckboxName and a mutable selection flag, written
 * and read as two ints in the same order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ProductReviewRating(
    val cellCheckboxName: Int,
    var isSelected: Boolean = false
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductReviewRating> =
            object : Parcelable.Creator<ProductReviewRating> {
                override fun createFromParcel(parcel: Parcel): ProductReviewRating {
                    // The int is read first, then the flag, where any nonzero int means selected.
                    return ProductReviewRating(parcel.readInt(), (parcel.readInt() != 0))
                }

                override fun newArray(size: Int): Array<ProductReviewRating?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cellCheckboxName)
        dest.writeInt(if (isSelected) 1 else 0)
    }
}
