/*
 * Bottom sheet that lets the user change their e-mail after confirming their password. A tap on
 * the primary button validates both fields locally and, if they pass, hands the trimmed values to
 * ChangeEmailViewModel; the other button just navigates back. States come back through
 * handleChangeEmailState, which drives the button's loading indicator and shows field or API
 * errors. On success it swaps the content for the footer and tells the activity-scoped
 * ConsentViewModel that the customer changed. Listeners and the state subscription are set up in
 * onViewCreated, against the view lifecycle.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.change.email

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.extensions.clearErrors
import app.ui.extensions.getText
import app.ui.extensions.getTrimmedText
import app.ui.extensions.hide
import app.ui.extensions.navigateBack
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showError
import app.consent.ConsentViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetChangeEmailBinding
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.email.ChangeEmailViewModel.ChangeEmailState
import app.bottomsheet.BaseBottomSheetFragment
import spans.SpannableBuilder
import spans.TextStyles
import app.validation.isValidEmail
import app.viewbinding.viewBinding

class ChangeEmailSheet : BaseBottomSheetFragment(R.layout.sheet_change_email) {

    private val binding by viewBinding(SheetChangeEmailBinding::bind)

    private val viewModel: ChangeEmailViewModel by viewModel()
    /**
     * Scoped to the activity rather than this sheet, so the customer-changed notice goes to the
     * instance the activity shares.
     */
    private val consentViewModel: ConsentViewModel by activityViewModel()

    private fun bindListeners() {
        binding.primaryButton.setOnClickListener { onSubmitClick() }
        binding.actionButton.setOnClickListener { navigateBack() }
    }

    private fun onSubmitClick() {
        clearErrors()
        // Nothing reaches the view model unless both fields pass these local checks.
        val isValid = validateInputs()
        if (isValid) {
            // The e-mail is validated trimmed, as sent; the password check looks at the raw text.
            viewModel.updateEmail(
                password = binding.secondInput.getTrimmedText(),
                email = binding.firstInput.getTrimmedText()
            )
        }
    }

    /**
     * Resets both fields first, so an error from an earlier attempt does not linger beside the new
     * result.
     */
    private fun clearErrors() {
        listOf(binding.firstInput, binding.secondInput).clearErrors()
    }

    private fun validateInputs(): Boolean {
        // Both checks are stored in separate values before being combined, so when both fail, both
        // fields show their error at once instead of stopping at the first.
        val isEmailValid = isValidEmail(binding.firstInput.getTrimmedText())
            .also {
                if (it.not()) binding.firstInput.showError(R.string.error_validation_email)
            }
        // Only emptiness is checked here; whether the password is correct is decided in
        // ChangeEmailViewModel.updateEmail.
        val isPasswordValid = binding.secondInput
            .getText()
            .isEmpty()
            .not()
            .also {
                if (it.not()) {
                    binding.secondInput.showError(R.string.error_validation_password)
                }
            }

        return isEmailValid && isPasswordValid
    }

    private fun handleChangeEmailState(state: ChangeEmailState) {
        // Every state sets the button, so only Loading shows the spinner; Loading followed by
        // InvalidPassword turns it on, then off again.
        setSubmitLoading(isLoading = state == ChangeEmailState.Loading)
        when (state) {
            ChangeEmailState.Success -> showSuccess()
            ChangeEmailState.InvalidPassword -> binding.secondInput.showError(R.string.error_invalid_password)
            ChangeEmailState.EmailTaken -> {
                // A plain lead-in followed by a highlighted part in bold and the primary colour,
                // shown as the e-mail field's error.
                val message = SpannableBuilder()
                    .append(getString(R.string.error_message_validation))
                    .appendWith(
                        getString(R.string.error_email_taken_highlight),
                        TextStyles.bold(),
                        TextStyles.colorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    )

                binding.firstInput.error = message
            }
            is ChangeEmailState.Error -> showApiError(state.kind)
            // Loading needs nothing beyond the spinner set above.
            ChangeEmailState.Loading -> Unit
        }
    }

    private fun showSuccess() {
        consentViewModel.notifyCustomerChanged()
        binding.contentLayout.hide()
        binding.footerLayout.show()
    }

    private fun setSubmitLoading(isLoading: Boolean) {
        binding.primaryButton.showLoading(isLoading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // Passing viewLifecycleOwner rather than the fragment ties the stream to the view, whose
        // binding every state handler touches.
        viewModel.observe(viewLifecycleOwner).subscribe(::handleChangeEmailState)
    }

}
