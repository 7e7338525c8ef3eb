/*
 * Implements SignUpConfirmPinContract for email-only flows, and offers only a resend-PIN button
 * inside retrySendPinSection. showSending and showRetry toggle between the button and the retry
 * text. The view starts hidden, bindActions wires the resend callback and makes it visible, and
 * detaching swaps in an empty listener.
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
import pl.normerix.app.R
import pl.normerix.app.data.entities.SignUpConflictFlow
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.databinding.LayoutSignUpConfirmPinActionsByEmailBinding

class SignUpConfirmPinByEmail constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), SignUpConfirmPinContract {

    val binding = LayoutSignUpConfirmPinActionsByEmailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener(this::onRootClick)
        // Stays hidden until bindActions is called.
        hideContent()
    }

    private fun onRootClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Consumes clicks so they don't pass through to views underneath.
    }

    override fun showRetry() {
        binding.retrySendPinSection.apply {
            resendButton.show()
            // The resend label is reapplied on every showRetry, so it always reads the resend-PIN
            // string after a send finishes.
            resendButton.setStartText(context.getString(R.string.sign_up_confirm_pin_button_resend_pin))
            retryText.hide()
        }
    }

    override fun showSending() {
        binding.retrySendPinSection.retryText.show()
        binding.retrySendPinSection.resendButton.hide()
    }

    override fun setSendEnabled(enabled: Boolean) {
        binding.retrySendPinSection.resendButton.isEnabled = enabled
    }

    /**
     * Only retrySendPinAction is used; the flow, the conflict and both confirm actions are ignored
     * by this variant.
     */
    override fun bindActions(
        signUpFlow: SignUpFlow,
        conflict: SignUpConflictFlow?,
        confirmEmailPinAction: (() -> Unit)?,
        retrySendPinAction: () -> Unit,
        confirmPhonePinAction: (() -> Unit)?
    ) {
        binding.retrySendPinSection.resendButton.setOnActionClicked { retrySendPinAction() }
        show()
    }

    override fun hideContent() {
        hide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.retrySendPinSection.apply {
            // Replacing the listener with a no-op stops the view from holding the caller's retry
            // lambda after detach.
            resendButton.setOnActionClicked { }
        }
    }

}
