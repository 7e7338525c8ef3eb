/*
 * Carries the selected review-rating filters into the filter sheet and rebuilds them from a
 * navigation Bundle.
 */
package app.productreviews.filters

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ProductReviewRating

data class FilterProductReviewsSheetArgs(

    val selectedFilters: Array<ProductReviewRating>

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterProductReviewsSheetArgs {
            // Sets the class loader first so that the ProductReviewRating parcelables in the array
            // can be unmarshalled.
            bundle.classLoader = FilterProductReviewsSheetArgs::class.java.classLoader

            return FilterProductReviewsSheetArgs(
                selectedFilters = if (bundle.containsKey("selectedFilters")) {
                    val parcelableArray = bundle.getParcelableArray("selectedFilters")
                    // Each element is cast to ProductReviewRating, so an element of another type
                    // fails with ClassCastException. A stored null array throws
                    // IllegalArgumentException.
                    parcelableArray?.map { it as ProductReviewRating }?.toTypedArray()
                        ?: throw IllegalArgumentException("Argument \"selectedFilters\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"selectedFilters\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
