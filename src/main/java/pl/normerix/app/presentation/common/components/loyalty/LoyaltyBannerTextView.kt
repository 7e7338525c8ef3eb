/*
 * A FlowLayout whose content is rebuilt on each renderText call. It removes all children, asks
 * SpannedTextFactory for text views built from the text, diamond values, style and span data, adds
 * them in the returned order and then requests a new layout.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import ui.diamonds.SpanData
import ui.diamonds.SpannedTextFactory
import pl.normerix.app.R

class LoyaltyBannerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlowLayout(context, attrs) {

    fun renderText(
        isVisibleDiamond: Boolean,
        text: CharSequence,
        diamondData: List<String?>,
        textData: Array<SpanData>,
        textStyle: Int = R.style.body1,
        diamondsCount: Int? = null
    ) {
        removeAllViews()
        SpannedTextFactory
            .createTextViews(
                context,
                text,
                isVisibleDiamond,
                diamondData,
                textStyle,
                diamondsCount,
                *textData
            )
            .forEach(::addView)
        requestLayout()
    }
}
