/*
 * A TextView styled with PriceStrikethroughTextView that adds the strike-through paint flag to
 * whatever flags the style already set.
 */
package pl.normerix.app.presentation.common.components.typography

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import pl.normerix.app.R

class OldPriceTextView(context: Context, attrs: AttributeSet?) : TextView(
    context, attrs, 0, R.style.PriceStrikethroughTextView
) {
    init {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
