/*
 * Hosts the view_diamonds layout and styles it. applyState chooses the background and text color
 * from the selection state. setDiamondsCount shows or hides the text.
 */
package ui.diamonds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import pl.normerix.app.R

class DiamondsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        inflate(getContext(), R.layout.view_diamonds, this)
    }

    fun applyState(isSelected: Boolean, @DrawableRes bgColor: Int?) {
        val csl = findViewById<View>(R.id.font_color_selector)
        val text = findViewById<TextView>(R.id.text)

        if (isSelected) {
            // A non-null bgColor overrides the default drawable in both states, but the text color
            // still follows isSelected alone.
            csl.setBackgroundResource(bgColor ?: R.drawable.push_condition_background_selected)
            text.setTextColor(context.getColor(R.color.text_white))
        } else {
            csl.setBackgroundResource(bgColor ?: R.drawable.push_condition_background_off)
            text.setTextColor(context.getColor(R.color.text_secondary))
        }
    }

    fun setDiamondsCount(diamonds: String?) {
        val textView = findViewById<TextView>(R.id.text)
        if (diamonds != null) {
            textView.visibility = VISIBLE
            textView.text = diamonds
        } else {
            // GONE, not INVISIBLE, so a null count also drops the text's space from the layout.
            textView.visibility = GONE
        }
    }
}
