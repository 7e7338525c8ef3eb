/*
 * Keeps the user on a consent screen until the required terms checkbox is ticked and submitted, or
 * until they sign out. onViewCreated wires the click listeners first, then subscribes to three
 * view model streams (legal texts, consent submission and sign-out), all bound to the view
 * lifecycle. Legal texts fill the checkboxes, a successful submission finishes the whole activity,
 * and a completed sign-out refreshes the activity-scoped signed-in, favorites and cart view
 * models. The rights panel is also kept in a field so its subscriptions can be cleared in
 * onDestroy.
 */
package pl.normerix.app.presentation.dashboard.home.consents

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.cart2.CartViewModel
import app.favorites.FavoritesViewModel
import app.favorites.SignedInViewModel
import app.ui.extensions.calculateSnackbarDuration
import app.ui.extensions.getNonaryNavController
import app.ui.extensions.makeSnackbar
import app.ui.extensions.navigateToWebPage
import app.ui.extensions.openWebPage
import app.ui.extensions.showApiError
import app.viewbinding.viewBinding
import consents.RequiredConsentsFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.market.Market
import pl.normerix.app.databinding.FragmentRequiredConsentsBinding
import pl.normerix.app.presentation.common.components.snowflakes.ExpandableRights
import pl.normerix.app.presentation.dashboard.home.consents.ConsentsViewModel.ConsentsState
import pl.normerix.app.presentation.dashboard.home.consents.ConsentsViewModel.FormState
import pl.normerix.app.presentation.dashboard.home.consents.ConsentsViewModel.SignOutState

class RequiredConsentsFragment : Fragment(R.layout.fragment_required_consents) {

    private val args by navArgs<RequiredConsentsFragmentArgs>()

    private val binding by viewBinding(FragmentRequiredConsentsBinding::bind)
    /**
     * The view model is built with the customer from the navigation arguments, so it is created
     * only on first use, after the arguments are available.
     */
    private val viewModel by viewModel<ConsentsViewModel> { parametersOf(args.customer) }
    /**
     * These three are activity-scoped, so the resets after sign-out reach every screen of the same
     * activity that shares them.
     */
    private val signedInViewModel by activityViewModel<SignedInViewModel>()
    private val favoritesViewModel by activityViewModel<FavoritesViewModel>()
    private val cartViewModel by activityViewModel<CartViewModel>()

    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * Stays null until setupListeners runs; onDestroy uses a safe call, so a fragment destroyed
     * before its view was created is skipped.
     */
    private var expandableRights: ExpandableRights? = null

    override fun onDestroy() {
        super.onDestroy()
        expandableRights?.clearSubscriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the rights panel are set up before subscribing, so the panel is already
        // bound when legal texts or states arrive.
        setupListeners()
        viewModel.observeSignUpFormState(viewLifecycleOwner).subscribe { handleLegalStringsState(it) }
        viewModel.observeConsentsState(viewLifecycleOwner).subscribe { handleRequiredConsentsState(it) }
        viewModel.observeSignOutState(viewLifecycleOwner).subscribe { handleSignOutEvent(it) }
    }

    private fun handleLegalStringsState(state: FormState) {
        when (state) {
            // Loading has no visual state here, so it is ignored.
            FormState.FormLoading -> return
            is FormState.Error -> showApiError(state.kind)
            is FormState.LegalStrings -> bindLegalStrings(state)
        }
    }

    private fun handleRequiredConsentsState(state: ConsentsState) {
        // The spinner shows only for ConsentsLoading; every other state, including Error, hides it
        // again.
        binding.submitButton.showLoading(state == ConsentsState.ConsentsLoading)
        when (state) {
            // Success finishes the host activity rather than just leaving this fragment.
            ConsentsState.ConsentsSuccess -> requireActivity().finish()
            is ConsentsState.Error -> showApiError(state.kind)
            else -> Unit
        }
    }

    private fun handleSignOutEvent(event: SignOutState) {
        when (event) {
            SignOutState.SignOutDone -> {
                // Runs before the two resets, so the signed-in state is refreshed first and the
                // favorites and cart counters are then cleared.
                signedInViewModel.subscribeToSignedInState()
                favoritesViewModel.resetFavorites()
                cartViewModel.resetCounters()
            }
            SignOutState.SignOutLoading -> return
        }
    }

    private fun openWebView(url: String, title: String) {
        // Falls back to navigating through the activity's nav controller if the page can't be opened directly
        runCatching { openWebPage(title = title, url = url) }
            .onFailure {
                // The fallback is also wrapped in runCatching, so if both attempts fail nothing
                // happens and nothing is reported.
                runCatching { navigateToWebPage(requireActivity().getNonaryNavController(), title = title, url = url) }
            }
    }

    private fun bindLegalStrings(state: FormState.LegalStrings) {
        // Only the terms checkbox and the general marketing checkbox get clickable links; the SMS,
        // push and email checkboxes get plain HTML text.
        binding.checkbox.setHtmlTextWithClick(state.termsAndPolicy) { text, link -> openWebView(link, text) }
        binding.rightsDetails.binding.termsAndPolicyMarketingCheckbox.setHtmlTextWithClick(state.marketing) { text, link -> openWebView(link, text) }
        binding.rightsDetails.binding.termsAndPolicyMarketingSmsCheckbox.setCheckboxHtmlText(state.smsMarketing)
        binding.rightsDetails.binding.termsAndPolicyMarketingPushCheckbox.setCheckboxHtmlText(state.pushMarketing)
        binding.rightsDetails.binding.termsAndPolicyMarketingEmailCheckbox.setCheckboxHtmlText(state.emailMarketing)
    }

    private fun setupListeners() {
        // Binding with null starts the panel without any existing customer consents.
        binding.rightsDetails.bindCustomerConsents(null)

        binding.submitButton.setOnClickListener {
            // Only the terms checkbox blocks submission; the marketing channels are optional.
            if (isRequiredConsentsChecked()) {
                // Market.valueOf throws if the session country code is not the exact name of a
                // Market constant.
                viewModel.updateConsents(
                    market = Market.valueOf(sessionConfig.marketDefaults.countryCode),
                    marketing = binding.checkbox.isChecked,
                    email = binding.rightsDetails.binding.termsAndPolicyMarketingEmailCheckbox.isChecked,
                    sms = binding.rightsDetails.binding.termsAndPolicyMarketingSmsCheckbox.isChecked,
                    push = binding.rightsDetails.binding.termsAndPolicyMarketingPushCheckbox.isChecked,
                )
            }
        }

        // The outcome comes back through observeSignOutState, not through this callback.
        binding.rulesButton.setOnActionClicked { viewModel.signOut() }

        expandableRights = binding.rightsDetails
    }

    private fun showValidationError() {
        val text = getString(R.string.validation_required_consents_error)
        val duration = text.calculateSnackbarDuration()
        val snackbar = makeSnackbar(text, duration = duration)
        // The snackbar is anchored to the container so it appears above it.
        snackbar.anchorView = binding.container
        snackbar.show()
    }

    /**
     * Besides returning the checkbox state, this shows the validation snackbar whenever it returns
     * false.
     */
    private fun isRequiredConsentsChecked(): Boolean {
        val isRequiredConsentsChecked = binding.checkbox.isChecked
        if (!isRequiredConsentsChecked) {
            showValidationError()
        }
        return isRequiredConsentsChecked
    }
}
