/*
 * Shows the sign-up header: a title and subtitle chosen by the flow, an optional info button, and
 * the customer's card number when known. The caller invokes bind with the flow and customer. An
 * info-button action can be registered separately and is cleared when the view leaves the window.
 */
package pl.normerix.app.presentation.auth.signUp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import pl.normerix.app.R
import pl.normerix.app.ViewIds
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.helpers.finishBinding
import pl.normerix.app.helpers.initialize

class SignUpHeaderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_sign_up_header, this)
        // Setting a do-nothing listener makes the header clickable, so taps on it are consumed
        // instead of reaching views behind it.
        setOnClickListener(NoOpClickListener)
        initialize()
    }

    /**
     * Only the no-card flow gets its own texts; every other flow falls back to the default set.
     */
    private fun resolveTexts(flow: SignUpFlow) = when (flow) {
        SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE -> SignUpHeaderTexts.NoCard
        else -> SignUpHeaderTexts.Default
    }

    fun bind(signUpFlow: SignUpFlow, customer: SignUpCustomer?) {
        val texts = resolveTexts(signUpFlow)

        findViewById<TextView>(ViewIds.headerTitleText).text = resources.getString(texts.titleRes)
        findViewById<TextView>(ViewIds.headerSubtitleText).text = resources.getString(texts.subtitleRes)

        val infoButton = findViewById<ImageView>(ViewIds.infoButton)
        infoButton.isVisible = texts.showInfoButton
        
        // With a null customer or null card number the card section is left untouched; a blank
        // number hides it.
        customer?.cardNumber?.let { cardNumber ->
            findViewById<View>(ViewIds.cardSection).isGone = cardNumber.isBlank()
            findViewById<TextView>(ViewIds.cardNumberText).text = cardNumber
        }

        finishBinding()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The action is not restored on reattach, so setInfoButtonOnClickListener must be called
        // again afterwards.
        findViewById<ImageView>(ViewIds.infoButton).setOnClickListener(null)
    }

    fun setInfoButtonOnClickListener(onClickListener: () -> Unit) {
        findViewById<ImageView>(ViewIds.infoButton).setOnClickListener(ActionClickListener(onClickListener))
    }

    private class ActionClickListener(private val action: () -> Unit): OnClickListener {
        override fun onClick(v: View) {
            action()
        }
    }

    private object NoOpClickListener : OnClickListener {
        override fun onClick(v: View) {}
    }
}
