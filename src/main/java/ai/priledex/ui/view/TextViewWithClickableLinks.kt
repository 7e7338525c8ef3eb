/*
 * A text view that makes every link type covered by Linkify.ALL in its text clickable, and can
 * post a given text as an inline-text URL click.
 */
package ai.priledex.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import links.UrlClick
import links.UrlClickNotifier
import app.media.UrlSource
import app.ui.LinkifyTextWatcher

internal class TextViewWithClickableLinks @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val urlClickNotifier: UrlClickNotifier by lazy { UrlClickNotifier.Factory.create() }

    init {
        this.setLinksClickable(true)
        this.setAutoLinkMask(Linkify.ALL)
        addTextChangedListener(LinkifyTextWatcher(this))
    }

    internal companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        internal fun TextViewWithClickableLinks.postInlineText(text: String) {
            // An extension declared in the companion can reach the private urlClickNotifier. The
            // lazy delegate creates the notifier on its first use here.
            this.urlClickNotifier.post(
                UrlClick(url = text, source = UrlSource.InlineText)
            )
        }
    }
}
