/*
 * Drives the sign-up PIN screen from navigation arguments. The header and action row are filled
 * from the sign-up flow and the customer, and the primary button sends the typed PIN to
 * SignUpPinViewModel. The view model is built from the same flow and customer arguments. Its two
 * streams, resend and verify, are rendered by the two handlers below. Switching to e-mail
 * confirmation navigates on with every argument carried over and only the flow changed.
 */
package pl.normerix.app.presentation.auth.signUp.confirm.pin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.navigate
import app.ui.extensions.showApiError
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.databinding.FragmentSignUpConfirmPinBinding
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel.PinResendState
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel.PinVerifyState
import signup.SignUpConfirmPinFragmentArgs

/**
 * Confirms the customer's phone (or e-mail) with the PIN sent to it: the view model sends the PIN
 * when the screen opens; a confirmed PIN continues to the sign-up form with the customer's data,
 * a second wrong one ends on the PIN error screen.
 */
class SignUpConfirmPinFragment : Fragment(R.layout.fragment_sign_up_confirm_pin) {

    private val args by navArgs<SignUpConfirmPinFragmentArgs>()
    private val binding by viewBinding(FragmentSignUpConfirmPinBinding::bind)
    /**
     * The factory reads args lazily, when the view model is first used in onViewCreated, by which
     * time the fragment has its navigation arguments.
     */
    private val viewModel: SignUpPinViewModel by viewModel { parametersOf(args.signUpFlow, args.customer) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerView.bindCustomer(args.signUpFlow, args.customer, args.showCardNumber)
        // The retry action goes straight to resendPin, whose outcome arrives in handleResendState.
        // The e-mail action is confirmByEmailInstead.
        binding.actionsView.bindActions(
            flow = args.signUpFlow,
            conflict = args.signUpConflictFlow,
            confirmEmailAction = ::confirmByEmailInstead,
            retrySendPinAction = viewModel::resendPin,
            confirmPhonePinAction = null,
        )
        // The PIN text is read when the button is clicked, not when the listener is set, so the
        // latest input is what gets verified.
        binding.primaryButton.setOnClickListener { viewModel.verifyPin(binding.pinInputView.getPinText()) }
        // Passing viewLifecycleOwner rather than the fragment ties both streams to the view's
        // lifecycle, because the handlers write to views through binding.
        viewModel.observeResendResult(viewLifecycleOwner).subscribe(::handleResendState)
        viewModel.observeVerifyResult(viewLifecycleOwner).subscribe(::handleVerifyState)
    }

    private fun handleResendState(state: PinResendState) {
        // The sending indicator is on only while the state is ResendLoading. Every other state,
        // Error included, turns it off.
        binding.actionsView.setSendingState(args.signUpFlow, state == PinResendState.ResendLoading)
        if (state is PinResendState.Error) showApiError(state.kind)
    }

    private fun handleVerifyState(state: PinVerifyState) {
        // The button's spinner is shown only for Loading; every other state clears it before its
        // own branch runs.
        binding.primaryButton.showLoading(state == PinVerifyState.Loading)
        when (state) {
            PinVerifyState.Success ->
                navigate(PinConfirmDirections.pathToSignUp(args.authFlow, args.signUpFlow, args.customer))
            PinVerifyState.Invalid -> binding.pinInputView.showErrorMessage()
            PinVerifyState.Blocked -> navigate(PinConfirmDirections.pinErrorScreen())
            is PinVerifyState.Error -> showApiError(state.kind)
            PinVerifyState.Loading -> Unit
        }
    }

    /** The same customer, confirmed by a PIN sent to the e-mail address instead of the phone. */
    private fun confirmByEmailInstead() {
        // Only CARD_EMAIL_PHONE maps to CARD_EMAIL_NO_PHONE; every other flow becomes
        // NO_CARD_EMAIL_NO_PHONE.
        val emailFlow = when (args.signUpFlow) {
            SignUpFlow.CARD_EMAIL_PHONE -> SignUpFlow.CARD_EMAIL_NO_PHONE
            else -> SignUpFlow.NO_CARD_EMAIL_NO_PHONE
        }
        navigate(
            PinConfirmDirections.pathToConfirmPinWithCard(
                args.customer, args.authFlow, emailFlow, args.request, args.signUpConflictFlow, args.showCardNumber,
            )
        )
    }
}
