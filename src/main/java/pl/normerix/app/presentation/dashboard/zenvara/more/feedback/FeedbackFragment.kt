/*
 * Shows a feedback screen whose content depends on the user's sign-in state. onViewCreated sets
 * the title and subscribes to the shared view model's signed-in stream for the view's lifecycle.
 * Each emission picks a branch: signed-in users get the guest view removed, the button hidden and
 * the nav bar shown, while guests get the guest view showing a feedback reason. onResume
 * separately sets the button's visibility from the injected price calculator.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.feedback

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.domain.services.pricing.ProductPriceCalculator
import pl.normerix.app.helpers.hideZenvaRaButton
import pl.normerix.app.helpers.itemFeedbackReason
import pl.normerix.app.helpers.removeView
import pl.normerix.app.helpers.setZenvaRaButtonVisibility
import pl.normerix.app.helpers.showNavBar
import pl.normerix.app.helpers.showTitle
import pl.normerix.app.presentation.common.viewModel.SignedInSharedViewModel
import pl.normerix.app.presentation.common.viewModel.SignedInSharedViewModel.SignedInState
import pl.normerix.app.presentation.common.views.viewGroup.GuestStateView

class FeedbackFragment : Fragment(R.layout.fragment_feedback) {

    private val sharedViewModel: SignedInSharedViewModel by viewModel()
    private val service: ProductPriceCalculator by inject()

    /**
     * Looked up on every access, so it is only usable while the fragment's view exists.
     */
    private val guestState: GuestStateView get() = requireView().findViewById(R.id.guestState)

    private fun showTitle() {
        showTitle(getString(R.string.share_feedback))
    }

    private fun showSignedInContent() {
        guestState.removeView()
        // onResume calls setZenvaRaButtonVisibility again, which may undo this hide.
        hideZenvaRaButton()
        showNavBar()
    }

    private fun handleSignedInState(signedInState: SignedInState) {
        // Because this when is used as a returned expression, it must cover every SignedInState,
        // so any new state needs a branch here.
        return when (signedInState) {
            SignedInState.SignedIn -> {
                showSignedInContent()
            }
            SignedInState.Guest -> {
                guestState.showFeedbackReason(itemFeedbackReason)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setZenvaRaButtonVisibility(service)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitle()
        // The value returned by subscribe is not kept, which is why the CheckResult lint warning
        // is suppressed on this method.
        sharedViewModel.observeSignedInState(viewLifecycleOwner).subscribe(::handleSignedInState)
    }
}
