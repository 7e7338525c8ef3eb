/*
 * Adds TextView helpers for compound drawables loaded with Glide, HTML text with plain or
 * listener-driven links, and spans for bold, colour and underline. applySpans and applyBoldSpans
 * search a plain string for every occurrence of each fragment and attach spans at those indices.
 * The setBoldText and setColoredText wrappers build the SpannableString from that same string, so
 * the indices line up. The bold typeface is loaded once into a file-level cache and reused by all
 * later calls. API-level checks pick between newer and deprecated platform calls for HTML parsing
 * and typeface spans.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import org.jsoup.Jsoup
import pl.normerix.app.R

/**
 * Filled on first use by getOpenSansBoldTypeface and kept for the life of the process.
 */
private lateinit var openSansBoldTypeface: Typeface

fun TextView.removeCompoundDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

/**
 * Int.MIN_VALUE is Glide's original-size value, so by default the image is not resized. The result
 * replaces the start compound drawable.
 */
fun TextView.loadDrawableInto(
    imageUrl: String?,
    @DrawableRes placeholderId: Int? = null,
    size: Int = Int.MIN_VALUE,
    onError: (() -> Unit)? = null
) {
    Glide.with(context)
        .load(imageUrl)
        .apply { placeholderId?.let { this.placeholder(it) } }
        .into(object : CustomTarget<Drawable>(size, size) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
            }

            // When the request is cleared, the placeholder is put back in the start position.
            override fun onLoadCleared(placeholder: Drawable?) {
                setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
            }

            // On failure, the error drawable is not applied. Only onError is called.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                onError?.invoke()
            }
        })
}

/**
 * Null clears the text. From API 24, compact mode is used.
 */
fun TextView.setHtmlText(text: String?) {
    text?.let {
        this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    } ?: run {
        this.text = null
    }
}

/**
 * Replaces the text with a SpannableString copy, so it can be changed in place afterwards.
 */
fun TextView.copySpannableText(): Unit {
    this.text = SpannableString(text)
}

/**
 * The search moves forward by one after each hit, so overlapping matches count: "aa" in "aaa"
 * matches at 0 and 1. A span object can be attached only once. After its first use, each further
 * occurrence gets a CharacterStyle.wrap copy. str must have the same text as this spannable, or
 * the indices may fall out of range.
 */
fun SpannableString.applySpans(spans: Array<CharacterStyle>, str: String, vararg textToSpan: String, ignoreCase: Boolean) : SpannableString {
    textToSpan.forEach {
        var startIndex: Int = str.indexOf(it, ignoreCase = ignoreCase)
        while (startIndex >= 0) {
            for (span in spans) setSpan(if (getSpanStart(span) < 0) span else CharacterStyle.wrap(span), startIndex, startIndex + it.length, 0)
            startIndex = str.indexOf(it, startIndex + 1, ignoreCase)
        }
    }
    return this
}

fun TextView.setStartDrawable(startDrawable: Drawable) = setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null)

fun SpannableString.applyBoldSpans(context: Context, str: String, vararg textToBold: String, ignoreCase: Boolean): SpannableString {
    val typeface = getOpenSansBoldTypeface(context)

    textToBold.forEach {
        var startIndex: Int = str.indexOf(it, ignoreCase = ignoreCase)
        while (startIndex >= 0) {
            // Each match gets both a bold style and the Open Sans Bold typeface span.
            setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + it.length, 0)
            setSpan(createTypefaceSpan(typeface), startIndex, startIndex + it.length, 0)
            startIndex = str.indexOf(it, startIndex + 1, ignoreCase)
        }
    }
    return this
}

fun TextView.setBoldText(srcText: String, textToBold: Array<String>, ignoreCase: Boolean = false): SpannableString {
    val spannableString = SpannableString(srcText)
    val spannable = spannableString.applyBoldSpans(context, srcText, *textToBold, ignoreCase = ignoreCase)
    this.text = spannable
    return spannable
}

/**
 * color is a resource id resolved through the context. The single span is wrapped again for each
 * further match by applySpans.
 */
fun SpannableString.applyColorSpans(context: Context, color: Int, str: String, vararg textToColor: String, ignoreCase: Boolean) : SpannableString {
    applySpans(arrayOf(ForegroundColorSpan(context.getColor(color))), str, *textToColor, ignoreCase = ignoreCase)
    return this
}

fun TextView.setColoredText(@ColorRes color: Int,
                            srcText: String = this.text.toString(),
                            textToColor: Array<String>,
                            ignoreCase: Boolean = false): SpannableString {
    val spannableString = SpannableString(srcText)
    val spannable = spannableString.applyColorSpans(context, color, srcText, *textToColor, ignoreCase = ignoreCase)
    this.text = spannable
    return spannable
}

fun TextView.setClickableHtml(htmlString: String) {
    val html = htmlString.fromHtml()
    this.text = html
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Links are handled by BetterLinkMovementMethod instead of opening directly.
 */
fun TextView.setHtmlWithClickListener(htmlString: String, onClick: (String, String) -> Unit) {
    val html = htmlString.fromHtml()
    text = html
    val linkMovementMethod = BetterLinkMovementMethod.newInstance()
    linkMovementMethod.setOnLinkClickListener { tv: TextView, url: String? ->
        val doc = Jsoup.parse(htmlString)
        val urls = doc.select("a")
        val clickedLink = urls.firstOrNull { it.toString().contains(url!!) }
        var title = clickedLink?.text()
        url?.let {
            if (title.isNullOrEmpty()) {
                title = ""
            }
            onClick(title!!, url)
        }
        true
    }
    movementMethod = linkMovementMethod
}

fun TextView.underlineText() {
    val spannableString = SpannableString(text)
    spannableString.setSpan(UnderlineSpan(), 0, text.length, 0)
    text = spannableString
}

/**
 * Empty text hides the view and leaves the previous text in place.
 */
fun TextView.setTextOrHide(text: String) {
    if (text.isNotEmpty()) {
        setText(text)
        show()
    } else {
        hide()
    }
}

/**
 * Uses the context of the first call only. Later calls return the cached typeface.
 */
private fun getOpenSansBoldTypeface(context: Context): Typeface {
    if (!::openSansBoldTypeface.isInitialized)
        openSansBoldTypeface = ResourcesCompat.getFont(context, R.font.opensans_bold)!!

    return openSansBoldTypeface
}

private fun createTypefaceSpan(typeface: Typeface): MetricAffectingSpan {
    // The TypefaceSpan(Typeface) constructor exists only from API 28; older versions use
    // the app's own TypefaceSpan.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        android.text.style.TypefaceSpan(typeface)
    } else {
        TypefaceSpan(typeface)
    }
}
