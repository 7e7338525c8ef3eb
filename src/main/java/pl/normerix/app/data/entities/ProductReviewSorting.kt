/*
 * Lists review sort orders, each pairing the value sent to the API with a label string resource,
 * and passes an order through a Parcel by its enum name.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

import pl.normerix.app.R

enum class ProductReviewSorting(
    val apiValue: String,
    @StringRes
    val label: Int,
    var isSelected: Boolean = false
): Parcelable {
    NEWEST("Newest", R.string.reviews_sort_newest),
    OLDEST("Oldest", R.string.reviews_sort_oldest),
    HIGHEST_RATING("HighestRating", R.string.reviews_sort_highest_rated),
    LOWEST_RATING("LowestRating", R.string.reviews_sort_lowest_rated),
    MOST_HELPFUL("MostHelpful", R.string.reviews_sort_most_helpful);

    companion object CREATOR : Parcelable.Creator<ProductReviewSorting> {
        override fun createFromParcel(parcel: Parcel): ProductReviewSorting {
            // Reads back the name that writeToParcel wrote. valueOf throws for an unknown name.
            return ProductReviewSorting.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductReviewSorting?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so a restored constant is the shared enum instance and keeps
     * whatever isSelected was last set on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
