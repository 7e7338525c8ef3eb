/*
 * Renders one product review: a featured badge, a verified or unverified footer with an icon, a
 * star row with the numeric rating and the dotted creation date, the body text, and an options
 * callback on the avatar. Both public binders go through bindReview. bindWithLanguageToggle then
 * adds a toggle whose label doubles as state, telling whether the body shows the original or the
 * translated text.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.extensions.formatDateDotted
import app.ui.extensions.hide
import app.ui.extensions.show
import pl.normerix.app.data.entities.ProductReview
import pl.normerix.app.databinding.CellReviewBinding

class CellReview(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = CellReviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Always writes the original review into the body, which is why the toggle label must be made
     * consistent after this call. The underline flag is OR-ed into the existing paint flags, so
     * other flags are kept.
     */
    private fun bindReview(review: ProductReview, onOptionsClicked: (ProductReview) -> Unit) {
        setFeaturedReview(review.isFeatured)
        setVerifiedReview(review.isVerified)
        binding.dateText.text = review.author
        setupRating(review)
        binding.replyText.text = review.review
        binding.languageToggle.paintFlags = binding.languageToggle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.avatarImage.setOnClickListener { onOptionsClicked(review) }
    }

    /**
     * The badge text is set on every bind, but the badge is shown only for featured reviews.
     */
    private fun setFeaturedReview(isFeatured: Boolean) {
        binding.featuredReview.text = resources.getString(2131952497)
        binding.featuredReview.visibility = if (isFeatured) View.VISIBLE else View.GONE
    }

    /**
     * Both branches set the text and the start drawable, so a reused cell never keeps the other
     * state's icon. The zeros leave the top, right and bottom drawables empty.
     */
    private fun setVerifiedReview(isVerified: Boolean) {
        if (isVerified) {
            binding.footerText.text =
                binding.footerText.resources.getString(2131953478)
            binding.footerText.setCompoundDrawablesWithIntrinsicBounds(
                2131165657,
                0,
                0,
                0
            )
        } else {
            binding.footerText.text =
                binding.footerText.resources.getString(2131953476)
            binding.footerText.setCompoundDrawablesWithIntrinsicBounds(
                2131165656,
                0,
                0,
                0
            )
        }
    }

    private fun setupLanguageToggleText(text: String?) {
        binding.languageToggle.text = text
    }

    /**
     * The bar, count text and divider are shown explicitly, so the row is fully visible after
     * every bind whatever its earlier state. The count text shows the integer rating, for example
     * 4 becomes "4".
     */
    private fun setupRating(review: ProductReview) {
        with(binding.starsRow) {
            ratingBar.rating = review.rating.toFloat()
            ratingBar.show()
            reviewsCountText.show()
            reviewsCountText.text = "${review.rating}"
            divider.show()
            titleText.text = review.createdDate.formatDateDotted()
        }
    }

    /**
     * The toggle is hidden first, so a toggle left visible by an earlier bind of this view does
     * not stay on screen.
     */
    fun bindWithoutLanguageToggle(review: ProductReview, onOptionsClicked: (ProductReview) -> Unit) {
        binding.languageToggle.hide()
        bindReview(review, onOptionsClicked)
    }

    /**
     * The click listener captures this review, so each rebind replaces it with one that swaps the
     * new review's texts. The label text is the only record of which version is shown.
     */
    fun bindWithLanguageToggle(review: ProductReview, onOptionsClicked: (ProductReview) -> Unit) {
        bindReview(review, onOptionsClicked)
        binding.languageToggle.show()
        val translatedLabel = resources.getString(2131953491)
        val undoneLabel = resources.getString(2131953492)
        // The body was just reset to the original, so a recycled translated label is reset too.
        if (binding.languageToggle.text == translatedLabel) {
            setupLanguageToggleText(undoneLabel)
        }
        // Switches the review body between the original and the translated text
        binding.languageToggle.setOnClickListener {
            if (binding.languageToggle.text == translatedLabel) {
                binding.replyText.text = review.review
                setupLanguageToggleText(undoneLabel)
            } else {
                binding.replyText.text = review.translatedReview
                setupLanguageToggleText(translatedLabel)
            }
        }
    }
}
