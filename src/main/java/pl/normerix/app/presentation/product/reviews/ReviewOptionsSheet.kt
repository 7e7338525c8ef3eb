/*
 * Bottom sheet that offers actions on a review. Tapping the options list opens the review's abuse
 * URL in a web view, using the URL passed in through the navigation arguments.
 */
package pl.normerix.app.presentation.product.reviews

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.attrs.NavigationPaths
import app.ui.extensions.navigate
import app.reviews.ReviewOptionsSheetArgs
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetReviewOptionsBinding
import app.viewbinding.viewBinding

class ReviewOptionsSheet : BaseBottomSheetFragment(R.layout.sheet_review_options) {
    private val args by navArgs<ReviewOptionsSheetArgs>()
    private val binding: SheetReviewOptionsBinding by viewBinding(SheetReviewOptionsBinding::bind)

    private fun navigateToAbuseForm(abuseUrl: String) {
        navigate(NavigationPaths.pathToWebView("", abuseUrl))
    }

    private fun bindClickListener() {
        binding.optionsList.setOnClickListener {
            // If the arguments hold no abuseUrl, the tap does nothing.
            args.abuseUrl?.let(::navigateToAbuseForm)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set here, after super, because the binding needs the created view.
        bindClickListener()
    }
}
