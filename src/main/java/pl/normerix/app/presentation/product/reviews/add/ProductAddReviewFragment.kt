/*
 * Lets a user rate and review the product passed in through navigation arguments, and shows a
 * guest view in its place when nobody is signed in. On view creation the form is filled and wired
 * first, and then two streams are subscribed. The review view model's state drives the send
 * button's loading indicator and the navigation after a send. The shared signed-in state switches
 * between the product layout and the guest view. Submitting clears old field errors and checks the
 * name, the review text and the rating before anything reaches the view model.
 */
package pl.normerix.app.presentation.product.reviews.add

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.min
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.domain.product.price.ProductPriceCalculator
import pl.normerix.app.helpers.bindProductArgs
import app.ui.extensions.bindRating
import app.ui.extensions.clearErrors
import pl.normerix.app.helpers.expand
import app.ui.extensions.getText
import pl.normerix.app.helpers.goBack
import pl.normerix.app.helpers.guestReason
import app.ui.extensions.hide
import pl.normerix.app.helpers.loadUrl
import app.ui.extensions.navigate
import pl.normerix.app.helpers.setText
import app.ui.extensions.show
import app.ui.extensions.showError
import pl.normerix.app.helpers.showInputError
import app.ui.extensions.showToast
import pl.normerix.app.helpers.toolbarTitle
import pl.normerix.app.presentation.common.viewModel.SignedInSharedViewModel
import pl.normerix.app.presentation.common.viewModel.SignedInSharedViewModel.SignedInState
import pl.normerix.app.presentation.common.views.button.AppLoadingButton
import pl.normerix.app.presentation.common.views.button.setLoading
import pl.normerix.app.presentation.common.views.viewGroup.GuestStateView
import pl.normerix.app.presentation.product.reviews.add.ProductAddReviewViewModel.AddReviewState

class ProductAddReviewFragment : Fragment(R.layout.fragment_product_add_review) {

    private val args: AddReviewFragmentArgs by navArgs()

    /**
     * The view model gets masterId when it is non-null and falls back to id otherwise. The args
     * are read only when the view model is first created.
     */
    private val viewModel: ProductAddReviewViewModel by viewModel {
        val details = args.productDetails
        parametersOf(details.masterId ?: details.id)
    }

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, not to this fragment.
     */
    private val signedInViewModel: SignedInSharedViewModel by sharedViewModel()

    private val priceCalculator: ProductPriceCalculator by inject()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so the binding repeats each time the fragment comes back
        // to the foreground.
        bindProductArgs(priceCalculator)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound and click listeners set before the state streams are subscribed. Both
        // subscriptions follow viewLifecycleOwner.
        setupViews()

        viewModel.observeAddReviewState(viewLifecycleOwner).subscribe(::handleAddReviewState)

        signedInViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
    }

    private fun clearInputErrors() {
        listOf(
            requireView().findViewById<TextInputLayout>(ViewIds.nameInput),
            requireView().findViewById<TextInputLayout>(ViewIds.reviewInput)
        ).clearErrors()
    }

    private fun handleAddReviewState(state: AddReviewState) {
        // The loading indicator is on only for Loading, so every other state, Error and Success
        // included, turns it off before the branch below acts.
        showLoading(state == AddReviewState.Loading)

        when (state) {
            AddReviewState.Success -> navigateToSuccess()
            AddReviewState.Close -> navigateToSuccessAndClose()
            is AddReviewState.Error -> showError(state.message, true)
            else -> Unit
        }
    }

    private fun handleSignedInState(state: SignedInState) {
        // Any other SignedInState leaves the views as they are.
        @Suppress("REDUNDANT_ELSE_IN_WHEN")
        when (state) {
            SignedInState.SignedIn -> {
                requireView().findViewById<View>(ViewIds.productLayout).show()
                requireView().findViewById<GuestStateView>(ViewIds.guestState).hide()
                // Only the signed-in branch expands the app bar. The guest branch leaves it
                // unchanged.
                requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).expand()
            }
            SignedInState.Guest -> {
                requireView().findViewById<View>(ViewIds.productLayout).hide()
                // The product form is hidden and the guest view is given the review reason
                // instead.
                requireView().findViewById<GuestStateView>(ViewIds.guestState)
                    .showReviewReason(guestReason())
            }
            else -> Unit
        }
    }

    private fun navigateToSuccess() {
        navigate(ProductAddReviewFragmentDirections.actionSuccess())
    }

    private fun navigateToSuccessAndClose() {
        navigate(ProductAddReviewFragmentDirections.actionSuccessAndClose())
        // The success-and-close action runs first, and goBack is called after it.
        goBack()
    }

    private fun submitReview() {
        // validateInputs shows its own errors, so the previous ones are cleared before it runs
        // and only the fields that are still invalid keep an error.
        clearInputErrors()
        if (!validateInputs()) return

        // toInt truncates the rating, so 3.5 becomes 3. validateInputs has already turned away a
        // rating of 0.
        val rating = requireView().findViewById<RatingBar>(ViewIds.productRatingBar).rating.toInt()
        val name = requireView().findViewById<TextInputLayout>(ViewIds.nameInput).getText()
        val review = requireView().findViewById<TextInputLayout>(ViewIds.reviewInput).getText()
        // The description sent with the review is cut to at most 60 characters
        val description = args.productDetails.shortDescription?.let {
            // For example, an 80-character description keeps characters 0 to 59, and a
            // 20-character one is kept whole. A null description is sent as an empty string.
            it.substring(0, min(it.length, 60))
        } ?: ""

        viewModel.submit(rating, name, review, description)
    }

    private fun bindProduct() {
        val details = args.productDetails
        toolbarTitle(getString(R.string.add_review))

        requireView().findViewById<ImageView>(ViewIds.productCover)
            .loadUrl(details.images, R.integer.list_item_image_size)

        bindRating(
            details,
            requireView().findViewById<MaterialRatingBar>(ViewIds.ratingBar),
            requireView().findViewById<TextView>(ViewIds.reviewsCountText),
            false
        )

        requireView().findViewById<TextView>(ViewIds.nameText).text = details.name
    }

    private fun setupViews() {
        bindProduct()

        // The name field is prefilled from the view model, so the user may not have to type it.
        requireView().findViewById<TextInputLayout>(ViewIds.nameInput)
            .setText(viewModel.getName())

        requireView().findViewById<MaterialButton>(ViewIds.cancelButton).setOnClickListener {
            goBack()
        }

        requireView().findViewById<AppLoadingButton>(ViewIds.sendButton).setOnClickListener {
            submitReview()
        }
    }

    private fun showLoading(isLoading: Boolean) {
        requireView().findViewById<AppLoadingButton>(ViewIds.sendButton).setLoading(isLoading)
    }

    /**
     * All three checks run with no early return, so every invalid field is flagged at once. A
     * field that is empty or holds only whitespace counts as blank.
     */
    private fun validateInputs() : Boolean {
        var valid = true

        val nameInput = requireView().findViewById<TextInputLayout>(ViewIds.nameInput)
        if (nameInput.getText().isBlank()) {
            nameInput.showInputError(R.string.error_empty)
            valid = false
        }

        val reviewInput = requireView().findViewById<TextInputLayout>(ViewIds.reviewInput)
        if (reviewInput.getText().isBlank()) {
            reviewInput.showInputError(R.string.error_empty)
            valid = false
        }

        if (requireView().findViewById<RatingBar>(ViewIds.productRatingBar).rating == 0.0f) {
            // The rating has no error slot of its own, so a rating of 0 is reported with a toast
            // instead.
            showToast(R.string.error_empty_rating)
            valid = false
        }

        return valid
    }
}
