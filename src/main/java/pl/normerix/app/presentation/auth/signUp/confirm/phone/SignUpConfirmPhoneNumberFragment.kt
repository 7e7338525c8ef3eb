/*
 * Confirmation step of sign-up, where the user retypes the customer's phone number. The customer,
 * the flows and the card-number flag come from navigation arguments, and a session config supplies
 * the market's phone prefix. setupView fills the screen, shows a masked hint, and wires the
 * buttons according to the current flow. A matching number moves to the next screen with the
 * arguments unchanged, while the no-access link moves on with a different flow and a cleared back
 * stack.
 */
package pl.normerix.app.presentation.auth.signUp.confirm.phone

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.clearError
import app.ui.extensions.getText
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigate
import app.ui.extensions.setTextToEnd
import app.ui.extensions.setVisible
import app.ui.extensions.showError
import app.ui.extensions.showSnackbar
import androidx.core.text.parseAsHtml
import app.signup.confirm.SignUpConfirmPhoneNumberFragmentArgs
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.databinding.FragmentSignUpConfirmPhoneBinding
import app.viewbinding.viewBinding

class SignUpConfirmPhoneNumberFragment : Fragment(R.layout.fragment_sign_up_confirm_phone) {

    // region Args
    private val args by navArgs<SignUpConfirmPhoneNumberFragmentArgs>()
    // endregion Args

    // region Binding
    private val binding by viewBinding(FragmentSignUpConfirmPhoneBinding::bind)
    // endregion Binding

    // region Shared Dependencies
    private val sessionConfig: AppSessionConfig by inject()
    // endregion Shared Dependencies

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun checkPhoneNumber() {
        binding.phoneInput.clearError()
        // The typed text must equal the stored number exactly; the prefix lives in the separate,
        // disabled code input. On a match the flow is unchanged, the back stack is kept and no
        // snackbar message is passed.
        if (binding.phoneInput.getText() == args.customer.phoneNumber) {
            navigateToNextScreen(args.signUpFlow, false, null)
        } else {
            binding.phoneInput.showError(R.string.commons_error_phone_confirmation)
        }
    }

    private fun navigateToDefaultScreen(message: String?) {
        // Clears the back stack and shows the given message as the snackbar text.
        navigate(PhoneConfirmDirections.defaultScreen(), message = message, clearStack = true)
    }

    /**
     * Only the flow, the stack clearing and the message vary between callers; the customer,
     * authFlow and showCardNumber are always taken from the screen's own arguments.
     */
    private fun navigateToNextScreen(signUpFlow: SignUpFlow, cleanStack: Boolean, snackbarMessage: String?) {
        hideKeyboard()
        val action = PhoneConfirmDirections.create(
            customer = args.customer,
            authFlow = args.authFlow,
            signUpFlow = signUpFlow,
            showCardNumber = args.showCardNumber
        )
        navigate(action, message = snackbarMessage, clearStack = cleanStack)
    }

    private fun setupView() {
        // Runs on every onViewCreated, so the snackbar shows again each time the view is
        // recreated.
        showSnackbar(getString(R.string.commons_validation_code))

        binding.codeInput.isEnabled = false
        // The input is read-only and shows only the market's default prefix, with the cursor
        // placed at the end.
        binding.codeInput.setTextToEnd(sessionConfig.marketDefaults.phonePrefix)
        binding.cardNumberInclude.contentLayout.setVisible(args.showCardNumber)
        binding.cardNumberInclude.cardNumberTextView.setText(args.customer.cardNumber)

        // Keeps the last two characters of the phone number: for "123456789" the hint reads "(***
        // *** *89)".
        val emailLastChar = args.customer.phoneNumber?.takeLast(2)
        binding.firstTextView.text = getString(R.string.hebe_confirm_phone_message, "(*** *** *$emailLastChar)")
            .parseAsHtml()

        // Only these two flows can reach this screen; any other flow throws IllegalStateException
        // while the view is being set up.
        when (args.signUpFlow) {
            SignUpFlow.CARD_EMAIL_PHONE -> {
                binding.textlinkButton.setActionText(getString(R.string.hebe_confirm_phone_no_access_button))
                // Switches to CARD_EMAIL_NO_PHONE, clears the back stack, and shows the link's own
                // text as the snackbar message.
                binding.textlinkButton.setOnActionClicked { navigateToNextScreen(SignUpFlow.CARD_EMAIL_NO_PHONE, true, binding.textlinkButton.getActionText()) }
            }
            // This flow offers no alternative, so the explanatory message and the link are both
            // hidden.
            SignUpFlow.CARD_NO_EMAIL_PHONE -> {
                binding.messageText.hide()
                binding.textlinkButton.hide()
            }
            else -> {
                error("No other sign up flows are supported")
            }
        }

        binding.submitButton.setOnClickListener { checkPhoneNumber() }
        // Resend leaves this step for the default screen and clears the stack, passing the
        // button's action text as the message.
        binding.resendButton.setOnActionClicked { navigateToDefaultScreen(binding.resendButton.getActionText()) }
    }
}
