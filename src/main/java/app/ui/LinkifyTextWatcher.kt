/*
 * After each text change, replaces every URLSpan in the view's text with a LinkClickSpan over the
 * same range. As a result, link taps go through the text view's own handler.
 */
package app.ui

import ai.priledex.ui.view.TextViewWithClickableLinks
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.URLSpan

internal class LinkifyTextWatcher(private val textView: TextViewWithClickableLinks) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //NoOp
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //NoOp
    }

    override fun afterTextChanged(editable: Editable?) {
        SpannableStringBuilder.valueOf(textView.text).also { s ->
            s.getSpans(0, s.length, URLSpan::class.java).forEach { span ->
                s.setSpan(
                    LinkClickSpan(
                        textView,
                        span
                    ), s.getSpanStart(span), s.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The original span is removed after its replacement is added, so only the
                // LinkClickSpan stays on that range and a later pass finds no URLSpan to convert
                // again.
                s.removeSpan(span)
            }
        }
    }
}
