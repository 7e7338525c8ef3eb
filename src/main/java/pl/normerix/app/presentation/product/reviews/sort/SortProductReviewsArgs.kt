/*
 * Reads the review-sort sheet's single argument back out of a navigation Bundle. fromBundle points
 * the Bundle at this class's loader so the parcelable can be restored. It throws
 * IllegalArgumentException both when "selectedSorting" is absent and when the key is present but
 * holds null, since the argument has no default.
 */
package pl.normerix.app.presentation.product.reviews.sort

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.ProductReviewSorting

/** Arguments of SortProductReviewsSheet: the review sorting chosen so far. */
data class SortProductReviewsArgs(

    val selectedSorting: ProductReviewSorting

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SortProductReviewsArgs {
            bundle.classLoader = SortProductReviewsArgs::class.java.classLoader

            return SortProductReviewsArgs(
                selectedSorting = if (bundle.containsKey("selectedSorting")) {
                    // A null here means the key was stored with a null value, not that it is
                    // missing.
                    bundle.getParcelable<ProductReviewSorting>("selectedSorting")
                        ?: throw IllegalArgumentException("Argument \"selectedSorting\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"selectedSorting\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
