/*
 * Shows the confirm-pin header, which names where the PIN was sent and can also show the card
 * number. The view starts hidden, and bindCustomer fills in the card row and the subtitle before
 * showing it. The subtitle is chosen by flow in buildHeaderText.
 */
package pl.normerix.app.presentation.auth.signUp.confirm.pin.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.maskEmail
import app.ui.extensions.setVisible
import app.ui.extensions.show
import androidx.core.text.toSpanned
import pl.normerix.app.R
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SignUpFlow.CARD_EMAIL_NO_PHONE
import pl.normerix.app.data.entities.SignUpFlow.CARD_EMAIL_PHONE
import pl.normerix.app.data.entities.SignUpFlow.CARD_NO_EMAIL_NO_PHONE
import pl.normerix.app.data.entities.SignUpFlow.CARD_NO_EMAIL_PHONE
import pl.normerix.app.data.entities.SignUpFlow.NO_CARD_EMAIL_NO_PHONE
import pl.normerix.app.data.entities.SignUpFlow.NO_CARD_EMAIL_PHONE
import pl.normerix.app.data.entities.SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE
import pl.normerix.app.data.entities.SignUpFlow.NO_CARD_NO_EMAIL_PHONE
import pl.normerix.app.databinding.LayoutSignUpConfirmHeaderBinding

class SignUpConfirmPinHeaderView constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val binding = LayoutSignUpConfirmHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener(this::onRootClick)
        hide()
    }

    private fun onRootClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Consumes clicks so they don't pass through to views underneath.
    }

    /**
     * Any flow with a phone uses the SMS text with the phone number, even when an email is also
     * present, as in CARD_EMAIL_PHONE. Email-only flows use the masked email, and flows with
     * neither throw IllegalStateException.
     */
    private fun buildHeaderText(flow: SignUpFlow, customer: SignUpCustomer): Spanned {
        return when (flow) {
            CARD_EMAIL_PHONE,
            CARD_NO_EMAIL_PHONE,
            NO_CARD_EMAIL_PHONE,
            NO_CARD_NO_EMAIL_PHONE ->
                resources.getString(R.string.sign_up_confirm_pin_header_subtitle_phone_sms, customer.phoneNumber).toSpanned()
            CARD_EMAIL_NO_PHONE,
            NO_CARD_EMAIL_NO_PHONE ->
                resources.getString(R.string.sign_up_confirm_pin_header_subtitle_email, customer.email?.maskEmail()).toSpanned()
            CARD_NO_EMAIL_NO_PHONE -> throw IllegalStateException()
            NO_CARD_NO_EMAIL_NO_PHONE -> throw IllegalStateException()
        }
    }

    fun bindCustomer(signUpFlow: SignUpFlow, customer: SignUpCustomer, cardAdded: Boolean) {
        binding.cardNumber.apply {
            // The card row's visibility follows cardAdded rather than the flow's CARD or NO_CARD
            // name; its text is set even when the row is hidden.
            root.setVisible(cardAdded)
            cardNumberTextView.text = customer.cardNumber
        }
        binding.titleView.text = buildHeaderText(signUpFlow, customer)
        // show is called last, so the view becomes visible only after its text is filled in.
        show()
    }

}
