package app.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils

/**
 * The lowest contrast of a laid-out text's colours (its own and its spans') on what it lies on: the first opaque pixel,
 * under the text's middle, of the backgrounds of the text and its parents up to the window's. Images are drawn only
 * under @GraphicsMode(NATIVE).
 */
fun TextView.leastContrast(): Double {
    val at = IntArray(2).also { getLocationInWindow(it) }.let { intArrayOf(it[0] + width / 2, it[1] + height / 2) }
    val under = generateSequence(this as View) { it.parent as? View }.firstNotNullOfOrNull { v ->
        val origin = IntArray(2).also { v.getLocationInWindow(it) }
        val bitmap = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A background gets its bounds when its view is first drawn: here they are set as that draw does.
        v.background?.run { setBounds(0, 0, v.width, v.height); draw(Canvas(bitmap)) }
        bitmap.getPixel((at[0] - origin[0]).coerceIn(0, bitmap.width - 1), (at[1] - origin[1]).coerceIn(0, bitmap.height - 1))
            .takeIf { Color.alpha(it) == 255 }
    } ?: Color.WHITE
    val spans = (text as? Spanned)?.let { it.getSpans(0, it.length, ForegroundColorSpan::class.java).map { s -> s.foregroundColor } }
    return (listOf(currentTextColor) + spans.orEmpty()).minOf { ColorUtils.calculateContrast(it, under) }
}
