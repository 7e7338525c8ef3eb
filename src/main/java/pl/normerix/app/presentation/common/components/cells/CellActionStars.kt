/*
 * Shows a product's review state in a cell: hidden when inactive, a no-reviews label when there
 * are none, or a rating bar with a pluralised count. The click listener is attached to both the
 * label and the reviews view, so it fires in whichever state is visible.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.CellActionsStarsBinding

class CellActionStars(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = CellActionsStarsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * An inactive cell is hidden and returns before any review state is set. An active cell
     * shows root again.
     */
    fun setReviews(reviewsCount: Int, calculatedRating: Float, isActive: Boolean) {
        with(binding) {
            if (isActive.not()) {
                root.hide()
                return
            }
            root.show()
            // Exactly 0 picks the label. Every other value, negative included, takes the rating
            // branch.
            when (reviewsCount) {
                0 -> {
                    reviews.hide()
                    noReviewsLabel.show()
                }

                else -> {
                    noReviewsLabel.hide()
                    reviews.show()
                    ratingBar.rating = calculatedRating
                    // reviewsCount both chooses the locale's plural form and fills the format
                    // argument. For example, 1 and 5 can select different forms.
                    val reviewsText = context.resources.getQuantityString(
                        R.plurals.product_reviews_count_format,
                        reviewsCount,
                        reviewsCount,
                    )
                    secondaryText.text = reviewsText
                }
            }
        }
    }

    /**
     * Set the listener once. setReviews only changes visibility, so the handler stays in place
     * across state changes.
     */
    fun setOnReviewsClickListener(action: () -> Unit) = with(binding) {
        reviews.setOnClickListener { action() }
        noReviewsLabel.setOnClickListener { action() }
    }
}
