/*
 * Restyles the PayU terms view once inflation is done, with a white background and the terms text
 * rebuilt from two app strings, the second styled as a link in the secondary colour.
 */
package pl.normerix.app.presentation.common.payu

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.payu.android.front.sdk.payment_library_core_android.conditions_view.PayUTermView
import app.ui.extensions.setBackgroundColorRes
import pl.normerix.app.R
import spans.SpannableBuilder
import spans.TextStyles

class HebePayUTermView: PayUTermView {
    /**
     * This is the constructor that layout inflation calls.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()

        setBackgroundColorRes(R.color.white)

        val termsAndConditionsText = findViewById<TextView>(R.id.text)
        // The text view is looked up by id, and if it is missing only the background changes.
        termsAndConditionsText?.run {
            val firstRegulations = this@HebePayUTermView.context.getString(R.string.checkout_payu_term_first)
            val endRegulations = this@HebePayUTermView.context.getString(R.string.checkout_payu_term_second)
            text = SpannableBuilder().append(firstRegulations)
                .appendStyled(endRegulations, true, TextStyles.linkStyle(), TextStyles.colorStyle(this@HebePayUTermView.context.getColor(R.color.secondary)), )
        }
    }
}
