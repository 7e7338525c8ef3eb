/*
 * Routes each confirm-pin action call to one of two child views from the inflated layout, picked
 * by the sign-up flow. Flows that include a phone go to phoneActions, and email-only flows go to
 * emailActions. Every public method first resolves the child through getConfirmView and then
 * delegates to it through SignUpConfirmPinContract. The two flows with neither email nor phone
 * throw IllegalStateException, so callers must never pass them.
 */
package pl.normerix.app.presentation.auth.signUp.confirm.pin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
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
import pl.normerix.app.databinding.LayoutSignUpConfirmPinActionsBinding

class SignUpConfirmPinActionsView constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout;
     * the binding stays public so the child views can be reached from outside.
     */
    val binding = LayoutSignUpConfirmPinActionsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Setting a click listener makes the root clickable, so taps on its empty area are
        // absorbed by the empty handler below.
        setOnClickListener(this::onRootClick)
    }

    private fun onRootClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Consumes clicks so they don't pass through to views underneath.
    }

    fun setSendEnabled(flow: SignUpFlow, enabled: Boolean) {
        getConfirmView(flow).setSendEnabled(enabled)
    }

    /**
     * The caller's confirmEmailAction arrives at the child as its confirmEmailPinAction parameter;
     * the email child ignores it and the phone child wires it to its link button.
     */
    fun bindActions(
        flow: SignUpFlow,
        conflict: SignUpConflictFlow?,
        confirmEmailAction: () -> Unit,
        retrySendPinAction: () -> Unit,
        confirmPhonePinAction: (() -> Unit)?,
    ) {
        getConfirmView(flow).bindActions(
            flow,
            conflict,
            confirmEmailAction,
            retrySendPinAction,
            confirmPhonePinAction
        )
    }

    fun hideContent(flow: SignUpFlow) {
        getConfirmView(flow).hideContent()
    }

    /**
     * When isSending is true the child shows its retry text and hides the resend button, and when
     * false it does the reverse.
     */
    fun setSendingState(flow: SignUpFlow, isSending: Boolean) {
        val flowConfirmView = getConfirmView(flow)
        if (isSending) {
            flowConfirmView.showSending()
        } else {
            flowConfirmView.showRetry()
        }
    }

    /**
     * A flow with both email and phone, such as NO_CARD_EMAIL_PHONE, maps to phoneActions, which
     * decides for itself whether to show its email section; CARD_NO_EMAIL_NO_PHONE throws.
     */
    private fun getConfirmView(flow: SignUpFlow): SignUpConfirmPinContract =
        when (flow) {
            CARD_EMAIL_PHONE -> binding.phoneActions
            CARD_NO_EMAIL_PHONE -> binding.phoneActions
            CARD_EMAIL_NO_PHONE -> binding.emailActions
            CARD_NO_EMAIL_NO_PHONE -> throw IllegalStateException()
            NO_CARD_EMAIL_NO_PHONE -> binding.emailActions
            NO_CARD_NO_EMAIL_NO_PHONE -> throw IllegalStateException()
            NO_CARD_EMAIL_PHONE -> binding.phoneActions
            NO_CARD_NO_EMAIL_PHONE -> binding.phoneActions
        }

}
