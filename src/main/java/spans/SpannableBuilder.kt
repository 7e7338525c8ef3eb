package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.view.View
import android.text.Spanned
import android.text.style.CharacterStyle
import spannable.TextSpan

/**
 * A SpannableStringBuilder whose calls chain: text is appended with styles (spans from
 * [TextStyles]) over it, and text already in the builder can be styled or replaced by its content.
 */
class SpannableBuilder(text: CharSequence = "") : SpannableStringBuilder(text) {

    override fun append(text: CharSequence?): SpannableBuilder {
        super.append(text)
        return this
    }

    /** Appends the text with every style spanning it; null text appends nothing. */
    fun append(text: CharSequence?, vararg styles: Any): SpannableBuilder {
        if (text == null) return this
        val start = length
        super.append(text)
        styles.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /** Sets a new span of each TextSpan over start until end. */
    fun applySpans(start: Int, end: Int, vararg spans: TextSpan): SpannableBuilder {
        spans.forEach { span -> span.create()?.let { setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }
        return this
    }

    fun appendStyled(text: CharSequence?, vararg styles: Any) = append(text, *styles)

    fun appendWith(text: CharSequence?, vararg styles: Any) = append(text, *styles)

    /**
     * Puts the styles over every place where the text occurs in the builder; the content stays as
     * it is. Text that doesn't occur changes nothing.
     */
    fun replaceWith(text: String, vararg styles: Any): SpannableBuilder {
        if (text.isEmpty()) return this
        var start = toString().indexOf(text)
        var first = true
        while (start >= 0) {
            styles.forEach {
                // A span object marks one range only, so later places get a wrapped copy.
                val style = if (!first) wrapped(it) else it
                setSpan(style, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            first = false
            start = toString().indexOf(text, start + text.length)
        }
        return this
    }

    private fun wrapped(style: Any): Any = when (style) {
        is ClickableSpan -> object : ClickableSpan() {
            override fun onClick(widget: View) = style.onClick(widget)
            override fun updateDrawState(ds: TextPaint) = style.updateDrawState(ds)
        }
        is ReplacementSpan -> object : ReplacementSpan() {
            override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) =
                style.getSize(paint, text, start, end, fm)
            override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) =
                style.draw(canvas, text, start, end, x, top, y, bottom, paint)
        }
        is CharacterStyle -> CharacterStyle.wrap(style)
        else -> style
    }

    fun applyStyle(text: String, vararg styles: Any) = replaceWith(text, *styles)

    fun highlight(text: String, vararg styles: Any) = replaceWith(text, *styles)

    fun spanText(text: String, vararg styles: Any) = replaceWith(text, *styles)

    fun appendWithSpans(text: CharSequence?, vararg styles: Any) = append(text, *styles)

    /** Replaces every occurrence of oldText by newText; the spans around it stay. */
    fun replaceText(oldText: String, newText: String): SpannableBuilder {
        if (oldText.isEmpty()) return this
        var start = toString().indexOf(oldText)
        while (start >= 0) {
            replace(start, start + oldText.length, newText)
            start = toString().indexOf(oldText, start + newText.length)
        }
        return this
    }
}

/** The builder under the name some screens give it. */
typealias SpanBuilder = SpannableBuilder
