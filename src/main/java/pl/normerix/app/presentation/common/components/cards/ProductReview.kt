/*
 * Shows a product review card. bind sets the review text and image, then picks between a
 * description line and a stars row based on the review count. Each branch hides the other's views,
 * so calling bind again on a reused card switches cleanly from one state to the other.
 */
package pl.normerix.app.presentation.common.components.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.IncludeStarsRowBinding
import pl.normerix.app.databinding.LayoutProductReviewBinding

class ProductReview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutProductReviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The same placeholder drawable is shown while the image loads and again if loading fails.
     */
    private fun loadImage(imageUrl: String?) = binding.image.loadImageUrl(
        imageUrl,
        2131361812,
        placeholder = R.drawable.shape_image_placeholder,
        error = R.drawable.shape_image_placeholder,
    )

    private fun showDescription() {
        binding.starsRow.root.hide()
        binding.descriptionText.show()
    }

    /**
     * Hides the description, then shows the stars row with the rating and a formatted count. The
     * stars-row binding is returned as the value of the nested with blocks.
     */
    private fun showStars(calculatedRating: Float, reviewsCount: Int): IncludeStarsRowBinding = with(binding) {
        descriptionText.hide()
        with(starsRow) {
            root.show()
            with(ratingBar) {
                rating = calculatedRating
                this.show()
            }
            with(reviewsCountText) {
                text = context.getString(R.string.product_reviews_count, reviewsCount)
                this.show()
            }
            this
        }
    }

    fun bind(reviewText: String?, imageUrl: String?, reviewsCount: Int, calculatedRating: Float) {
        with(binding) {
            textSecond.text = reviewText
            loadImage(imageUrl)
            // Only an exact zero selects the description. Any other count, negative ones included,
            // shows stars. For example, 3 reviews at 4.5 fills the bar to 4.5.
            if (reviewsCount == 0) {
                showDescription()
            } else {
                showStars(calculatedRating, reviewsCount)
            }
        }
    }
}
