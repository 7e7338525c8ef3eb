/*
 * Draws a text view with a diagonal line across its content, on top of the normal text. The line's
 * paint is built once per view from a colour and a stroke-width resource.
 */
package pl.normerix.app.presentation.common.views.textView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import pl.normerix.app.R

class StrikedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text_quinary)
        isAntiAlias = true
        strokeWidth = context.resources.getDimension(R.dimen.price_strike_width)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val h = height.toFloat()
        // The line is inset by a quarter of the height at each end. For a 40px-tall view it runs
        // from y=30 at the left edge to y=10 at the right.
        val dif = h / 4
        // Diagonal strike from the lower left to the upper right
        canvas?.drawLine(0f, h - dif, width.toFloat(), dif, paint)
    }
}
