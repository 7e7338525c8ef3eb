/*
 * Builds the navigation directions for the reviews screens: a plain action to the reviews page, a
 * filter dialog that carries the chosen ratings, and an options sheet that carries an optional
 * abuse URL. Callers get only NavDirections from the companion factories, because both concrete
 * classes are private.
 */
package pl.normerix.app.presentation.product.reviews

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductReviewRating

sealed class ReviewDestinations {
    companion object {
        fun reviewsPath(): NavDirections = ActionOnlyNavDirections(R.id.reviewsPath)
        fun filterReviewsPath(selectedFilters: Array<ProductReviewRating>): NavDirections =
            FilterReviewsPath(selectedFilters)

        fun reviewOptionsPath(abuseUrl: String?): NavDirections = ReviewOptionsPath(abuseUrl)
    }

    private class FilterReviewsPath(private val selectedFilters: Array<ProductReviewRating>) :
        NavDirections {
        override val actionId: Int = R.id.page_reviews_filter_dialog
        /**
         * A new Bundle is built on each read, with the ratings stored as a parcelable array under
         * the key "selectedFilters".
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply { putParcelableArray("selectedFilters", selectedFilters) }
            }

        // The array is compared by reference but hashed by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterReviewsPath) return false
            return selectedFilters == other.selectedFilters
        }

        override fun hashCode(): Int = selectedFilters.contentHashCode()

        override fun toString(): String =
            "PathToFilterProductReviews(selectedFilters=" + selectedFilters.contentToString() + ")"
    }

    private class ReviewOptionsPath(private val abuseUrl: String?) : NavDirections {
        override val actionId: Int = R.id.page_review_options_sheet
        override val arguments: Bundle
            get() {
                // A null abuseUrl is still stored under "abuseUrl", so the sheet receives the key
                // with a null value.
                return Bundle().apply { putString("abuseUrl", abuseUrl) }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewOptionsPath) return false
            return abuseUrl == other.abuseUrl
        }

        /**
         * Equal URLs give equal hashes, and a null URL hashes to 0, which matches equals treating
         * two nulls as equal.
         */
        override fun hashCode(): Int = abuseUrl?.hashCode() ?: 0

        override fun toString(): String = "PathToReviewOptionsSheet(abuseUrl=" + abuseUrl + ")"
    }
}
