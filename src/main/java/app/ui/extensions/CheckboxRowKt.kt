package app.ui.extensions

import Gc.g_2
import Gc.h_2
import android.content.Context
import android.graphics.Color
import h2.a_2
import pl.normerix.app.R
import pl.normerix.app.presentation.common.components.CheckboxRow

/**
 * This is read again on every access, not cached.
 */
private val Context.accentColor: Int get() = a_2.c(this, R.color.accent)

fun CheckboxRow.setShoppingTermsText(navToShoppingTerms: () -> Unit) {
    // The append order is the text order: marker, then the terms label with a trailing space so it
    // does not touch the link, then the link.
    setSpannedText(g_2()
        .appendRequiredMarker()
        .append("${context.getString(R.string.orders_shopping_terms)} ")
        .appendLinkText(
            text = context.getString(R.string.i_accept_copyright),
            onClick = navToShoppingTerms,
            color = context.accentColor
        )
    )
}

// Appends the text as a clickable, underlined, bold span in the accent color; null text appends nothing
fun g_2.appendClickableText(
    text: String?,
    onClick: () -> Unit,
    context: Context
): g_2 = apply {
    text?.let {
        r(
            it,
            h_2.c { onClick() },
            h_2.g(),
            h_2.b(),
            h_2.d(context.accentColor)
        )
    }
}

// Appends the text as a clickable, underlined, bold span in the given color
private fun g_2.appendLinkText(
    text: String,
    onClick: () -> Unit,
    color: Int
): g_2 = apply {
    // onClick runs on each click, not when the span is built.
    e(
        text,
        h_2.c { onClick() },
        h_2.g(),
        h_2.b(),
        h_2.d(color)
    )
}

/**
 * The marker gets only a color and no click handler.
 */
private fun g_2.appendRequiredMarker() = apply {
    e("* ", h_2.d(Color.RED))
}
