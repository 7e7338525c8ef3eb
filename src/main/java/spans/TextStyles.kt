package spans

import android.content.Context
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/** The styles a [SpannableBuilder] puts over text; each call gives a new span. */
object TextStyles {

    fun bold(): Any = StyleSpan(Typeface.BOLD)

    fun foregroundColor(@ColorInt color: Int): Any = ForegroundColorSpan(color)

    fun foreground(@ColorInt color: Int) = foregroundColor(color)

    fun color(@ColorInt color: Int) = foregroundColor(color)

    fun colorSpan(@ColorInt color: Int) = foregroundColor(color)

    fun colorStyle(@ColorInt color: Int) = foregroundColor(color)

    fun underline(): Any = UnderlineSpan()

    fun link() = underline()

    fun linkStyle() = underline()

    fun clickable(onClick: () -> Unit): Any = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }

    /** The style that marks a figure or a key word inside a line of text. */
    fun highlighted(): Any = bold()

    /** The emphasised part of a line: a label after its lead-in, a "read more", a definition. */
    fun defaultStyle(): Any = bold()

    /** A label and its value drawn over one piece of text, as a marked link. */
    fun labelStyle(): Any = underline()

    fun valueStyle(): Any = bold()

    /** Text size in dp. */
    fun size(sizeInDp: Int): Any = AbsoluteSizeSpan(sizeInDp, true)

    fun textAppearance(context: Context, @StyleRes style: Int): Any = TextAppearanceSpan(context, style)

    /** Shows the drawable in place of the text it spans. */
    fun image(context: Context, @DrawableRes drawable: Int): Any = ImageSpan(context, drawable)
}

/** The style that marks the figures inside a line of text (counts, numbers, dates, prices). */
fun highlightStyle(): Any = TextStyles.highlighted()

/** The styles of [TextStyles] under the names some screens import them by. */
fun boldSpan(): Any = TextStyles.bold()

fun colorSpan(@ColorInt color: Int): Any = TextStyles.foregroundColor(color)

fun foregroundColorSpan(@ColorInt color: Int): Any = TextStyles.foregroundColor(color)

fun foregroundSpan(@ColorInt color: Int): Any = TextStyles.foregroundColor(color)

fun underlineSpan(): Any = TextStyles.underline()

fun clickSpan(onClick: () -> Unit): Any = TextStyles.clickable(onClick)
