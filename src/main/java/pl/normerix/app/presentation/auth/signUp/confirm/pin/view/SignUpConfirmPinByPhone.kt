/*
 * Implements SignUpConfirmPinContract for flows that include a phone. It has a resend-PIN section
 * and a text link button that starts email confirmation. bindActions wires both callbacks, shows
 * or hides the email container depending on the flow and any conflict, and then makes the view
 * visible. setSendEnabled enables or disables both buttons together, and detaching clears both
 * listeners.
 */
package pl.normerix.app.presentation.auth.signUp.confirm.pin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import signup.SignUpConfirmPinContract
import pl.normerix.app.data.entities.SignUpConflictFlow
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SignUpFlow.CARD_EMAIL_NO_PHONE
import pl.normerix.app.data.entities.SignUpFlow.CARD_EMAIL_PHONE
import pl.normerix.app.data.entities.SignUpFlow.CARD_NO_EMAIL_NO_PHONE
import pl.normerix.app.data.entities.SignUpFlow.CARD_NO_EMAIL_PHONE
import pl.normerix.app.data.entities.SignUpFlow.NO_CARD_EMAIL_NO_PHONE
import pl.normerix.app.data.entities.SignUpFlow.NO_CARD_EMAIL_PHONE
import pl.normerix.app.data.entities.SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE
import pl.normerix.app.data.entities.SignUpFlow.NO_CARD_NO_EMAIL_PHONE
import pl.normerix.app.databinding.LayoutSignUpConfirmPinActionsByPhoneBinding

class SignUpConfirmPinByPhone constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), SignUpConfirmPinContract {

    val binding = LayoutSignUpConfirmPinActionsByPhoneBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener(this::onRootClick)
        hideContent()
    }

    private fun onRootClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Consumes clicks so they don't pass through to views underneath.
    }

    /**
     * The email section appears only when there is no conflict and the flow has both email and
     * phone. For example, CARD_EMAIL_PHONE with a null conflict gives true, while the same flow
     * with any conflict value gives false.
     */
    private fun shouldShowEmailSection(signUpFlow: SignUpFlow, conflict: SignUpConflictFlow?): Boolean =
        !hasConflict(conflict) && isEmailAndPhoneFlow(signUpFlow)

    private fun hasConflict(conflict: SignUpConflictFlow?): Boolean = conflict != null

    /**
     * This when has no else branch, so adding a SignUpFlow constant forces a decision here.
     */
    private fun isEmailAndPhoneFlow(signupFlow: SignUpFlow): Boolean = when (signupFlow) {
        CARD_EMAIL_PHONE -> true
        CARD_EMAIL_NO_PHONE -> false
        CARD_NO_EMAIL_PHONE -> false
        NO_CARD_EMAIL_PHONE -> true
        NO_CARD_EMAIL_NO_PHONE -> false
        NO_CARD_NO_EMAIL_PHONE -> false
        CARD_NO_EMAIL_NO_PHONE -> false
        NO_CARD_NO_EMAIL_NO_PHONE -> false
    }

    /**
     * Unlike the email variant, this does not set the button label, so the resend button keeps
     * whatever text it already has.
     */
    override fun showRetry() {
        binding.retrySendPinSection.apply {
            resendButton.show()
            retryText.hide()
        }
    }

    override fun showSending() {
        binding.retrySendPinSection.retryText.show()
        binding.retrySendPinSection.resendButton.hide()
    }

    override fun setSendEnabled(enabled: Boolean) {
        binding.retrySendPinSection.resendButton.isEnabled = enabled
        // The email link is disabled together with resend, so neither action can start while
        // sending is off.
        binding.textLinkButton.isEnabled = enabled
    }

    override fun bindActions(
        signUpFlow: SignUpFlow,
        conflict: SignUpConflictFlow?,
        confirmEmailPinAction: (() -> Unit)?,
        retrySendPinAction: () -> Unit,
        confirmPhonePinAction: (() -> Unit)?
    ) {
        // The !! runs inside the click lambda, not at bind time, so callers must pass a non-null
        // confirmEmailPinAction whenever the link can be clicked.
        binding.textLinkButton.setOnActionClicked { confirmEmailPinAction!!() }
        binding.retrySendPinSection.resendButton.setOnActionClicked { retrySendPinAction() }

        binding.container.visibility = when (shouldShowEmailSection(signUpFlow, conflict)) {
            true -> VISIBLE
            // GONE rather than INVISIBLE, so the hidden email section takes no layout space.
            false -> GONE
        }

        show()
    }

    override fun hideContent() {
        hide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both listeners are replaced with no-ops so the caller's lambdas are not held after
        // detach.
        binding.apply {
            textLinkButton.setOnActionClicked { }
            retrySendPinSection.resendButton.setOnActionClicked { }
        }
    }
}
