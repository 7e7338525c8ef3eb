/*
 * A click span that passes the wrapped URLSpan's url to the link text view's postInlineText when
 * it is tapped.
 */
package app.ui

import ai.priledex.ui.view.TextViewWithClickableLinks
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

internal class LinkClickSpan(
    private val links: TextViewWithClickableLinks,
    private val span: URLSpan
) : ClickableSpan() {

    override fun onClick(widget: View) {
        TextViewWithClickableLinks.run { links.postInlineText(span.url) }
    }
}
