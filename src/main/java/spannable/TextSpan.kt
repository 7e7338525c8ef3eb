package spannable

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * A style for a range of text. Each use makes a new span object, so one TextSpan can style many
 * ranges (a span object marks one range only).
 */
fun interface TextSpan {
    /** The span to set over the range, or null for none. */
    fun create(): Any?
}

/** Leaves the text as it is. */
val plain = TextSpan { null }

fun colored(@ColorInt color: Int) = TextSpan { ForegroundColorSpan(color) }

fun styled(context: Context, @StyleRes style: Int) = TextSpan { TextAppearanceSpan(context, style) }
