/*
 * Builds styled checkbox labels: a red required asterisk, the shopping-terms sentence and an
 * underlined bold link that runs a callback when tapped. Each appender returns the same builder
 * through apply, so the calls chain and the spans appear in call order. The public
 * appendClickableText reuses the link styling, but its color comes from a context.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import pl.normerix.app.presentation.common.components.CheckboxRow
import spans.SpannableBuilder
import spans.TextStyles

/**
 * Resolved on every read through the given context's resources, so the color follows the current
 * theme or configuration.
 */
private val Context.accentColor: Int get() = ContextCompat.getColor(this, R.color.accent)

/**
 * The label reads marker, terms sentence with a trailing space, then the link. navToShoppingTerms
 * runs only when the link span is tapped, not the whole row.
 */
fun CheckboxRow.setShoppingTermsText(navToShoppingTerms: () -> Unit) {
    setSpannedText(SpannableBuilder()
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
fun SpannableBuilder.appendClickableText(
    text: String?,
    onClick: () -> Unit,
    context: Context
): SpannableBuilder = apply {
    text?.let {
        append(
            it,
            TextStyles.clickable { onClick() },
            TextStyles.underline(),
            TextStyles.bold(),
            TextStyles.foregroundColor(context.accentColor)
        )
    }
}

// Appends the text as a clickable, underlined, bold span in the given color
private fun SpannableBuilder.appendLinkText(
    text: String,
    onClick: () -> Unit,
    color: Int
): SpannableBuilder = apply {
    append(
        text,
        TextStyles.clickable { onClick() },
        TextStyles.underline(),
        TextStyles.bold(),
        TextStyles.foregroundColor(color)
    )
}

/**
 * The trailing space keeps the asterisk apart from the following text. Only "* " is red.
 */
private fun SpannableBuilder.appendRequiredMarker() = apply {
    append("* ", TextStyles.foregroundColor(Color.RED))
}
