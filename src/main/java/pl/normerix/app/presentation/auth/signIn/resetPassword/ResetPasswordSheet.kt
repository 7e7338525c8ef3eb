/*
 * Collects an email, validates it and asks the view model to send a password reset. View-model
 * states drive the submit button's spinner and become one-off events published on stateObserver.
 * The bus's consumer hides the keyboard, stores a navigation result and closes the sheet. A
 * network error instead keeps the sheet open with a message.
 */
package pl.normerix.app.presentation.auth.signIn.resetPassword

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import utils.SingleEventBus
import app.ui.extensions.applyLowercaseFilter
import app.ui.extensions.clearError
import app.ui.extensions.getText
import app.ui.extensions.getTrimmedText
import app.ui.extensions.hideKeyboard
import app.ui.extensions.putNavResult
import app.ui.extensions.showError
import app.ui.extensions.showErrorMessage
import app.account.auth.EmptyParcelable
import app.account.auth.PasswordChangeConfirm
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.databinding.SheetResetPasswordBinding
import io.reactivex.rxjava3.functions.Consumer
import app.validation.isValidEmail
import app.viewbinding.viewBinding

internal class ResetPasswordSheet : BaseBottomSheetFragment(R.layout.sheet_reset_password) {

    private val viewModel by viewModel<ResetPasswordViewModel>()
    private val binding by viewBinding(SheetResetPasswordBinding::bind)

    /**
     * handleResetState only publishes to this bus, and the navigation itself happens in
     * handleState once observe has been called from onResume.
     */
    private val stateObserver = object : SingleEventBus<ResetPasswordEvent>() {

        override val consumer = Consumer<ResetPasswordEvent> { state -> handleState(state) }

        private fun handleState(state: ResetPasswordEvent) {
            when (state) {
                is ResetPasswordEvent.NavToSuccess -> {
                    hideKeyboard()
                    openSuccessScreen(state.email)
                }
                is ResetPasswordEvent.NavToFailure -> {
                    hideKeyboard()
                    openFailureScreen()
                }
            }
        }
    }

    /**
     * The email is typed into the view named passwordInput, so that field's error is cleared
     * before each new validation.
     */
    private fun clearEmailError() {
        binding.passwordInput.clearError()
    }

    private fun setButtonLoading(isLoading: Boolean) {
        binding.submitButton.showLoading(isLoading)
    }

    /**
     * Checks the trimmed text, so surrounding spaces alone never cause a rejection; on failure it
     * shows the incorrect-email error and returns false.
     */
    private fun validateEmail(): Boolean {
        val text = binding.passwordInput.getTrimmedText()
        if (isValidEmail(text).not()) {
            binding.passwordInput.showError(R.string.error_incorrect_email)
            return false
        }
        return true
    }

    private fun setupViews() {
        binding.passwordInput.applyLowercaseFilter()
        binding.submitButton.setOnClickListener { onSubmitClicked() }
    }

    private fun onSubmitClicked() {
        clearEmailError()
        if (validateEmail()) {
            // Validation ran on the trimmed text, and the request gets the same trimmed value.
            val email = binding.passwordInput.getTrimmedText()
            viewModel.resetPassword(email)
        }
    }

    private fun handleResetState(state: ResetPasswordViewModel.ResetPasswordState) {
        // Only Loading shows the spinner; Success and Error both switch it off.
        val isLoading = state == ResetPasswordViewModel.ResetPasswordState.Loading
        setButtonLoading(isLoading)
        when (state) {
            is ResetPasswordViewModel.ResetPasswordState.Success -> {
                stateObserver.publish(ResetPasswordEvent.NavToSuccess(state.email))
            }
            is ResetPasswordViewModel.ResetPasswordState.Error -> {
                // Default and HTTP errors close the sheet through the failure result. A network
                // error calls no closeSheet, so the form stays open with the typed email and can
                // be submitted again.
                when (state.kind) {
                    is ApiErrorKind.DEFAULT,
                    is ApiErrorKind.HTTP -> stateObserver.publish(ResetPasswordEvent.NavToFailure)
                    is ApiErrorKind.NETWORK -> showErrorMessage(R.string.error_network)
                }
            }
            ResetPasswordViewModel.ResetPasswordState.Loading -> { /* no op */
            }
        }
    }

    private fun openFailureScreen() {
        // Result keys are the fully qualified class names, so the screen reading the result must
        // use the same key; the failure result carries no data.
        putNavResult(EmptyParcelable::class.qualifiedName!!, EmptyParcelable)
        closeSheet()
    }

    private fun openSuccessScreen(email: String) {
        // The success result carries the email from the view model's Success state.
        putNavResult(PasswordChangeConfirm::class.qualifiedName!!, PasswordChangeConfirm(email))
        closeSheet()
    }

    override fun onResume() {
        super.onResume()
        // Observing starts on each resume with the view lifecycle owner, after onViewCreated has
        // already subscribed to view-model states.
        stateObserver.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        val viewStateObservable = viewModel.observeState(viewLifecycleOwner)
        viewStateObservable.subscribe { state -> handleResetState(state) }
    }
}
