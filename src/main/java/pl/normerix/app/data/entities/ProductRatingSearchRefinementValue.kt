/*
 * One value of a rating refinement that round-trips through a Parcel. It holds a hit count, label,
 * value, a mutable selection flag, an optional numeric rating and a category label. Writing and
 * reading share one field order, with booleans stored as ints.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class ProductRatingSearchRefinementValue(
    override val hitCount: Int,
    override val label: String,
    override val value: String,
    override var isSelected: Boolean = false,
    val ratingValue: Double?,
    val categoryLabel: String
) : ShopProductSearchRefinementValue, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductRatingSearchRefinementValue> =
            object : Parcelable.Creator<ProductRatingSearchRefinementValue> {
                override fun createFromParcel(parcel: Parcel): ProductRatingSearchRefinementValue {
                    // Named arguments are evaluated in the order written, which matches the order
                    // writeToParcel uses.
                    return ProductRatingSearchRefinementValue(
                        hitCount = parcel.readInt(),
                        label = parcel.readString()!!,
                        value = parcel.readString()!!,
                        isSelected = (parcel.readInt() != 0),
                        ratingValue = if (parcel.readInt() != 0) parcel.readDouble() else null,
                        categoryLabel = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ProductRatingSearchRefinementValue?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hitCount)
        dest.writeString(label)
        dest.writeString(value)
        dest.writeInt(if (isSelected) 1 else 0)
        // For example, a rating of 4.5 is written as 1 then 4.5, while null is written as 0 alone.
        if (ratingValue != null) {
            dest.writeInt(1)
            dest.writeDouble(ratingValue)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(categoryLabel)
    }
}
