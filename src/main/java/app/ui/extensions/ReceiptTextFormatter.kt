/*
 * Builds styled receipt and order-status text on a SpannableBuilder. Each builder first appends
 * formatted string resources and then restyles pieces of that text by matching their content. The
 * order of calls matters. appendBadge looks for "|"+number, so it must run before replaceText
 * strips every "|". The img1 and img2 tokens are swapped for icons before that stripping happens.
 */
package app.ui.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import spans.SpannableBuilder
import spans.TextStyles

fun SpannableBuilder.appendImagePlaceholders(
    context: Context
) = apply {
    // Both tokens get the same small info icon.
    replaceWith("img1", TextStyles.image(context, R.drawable.android_ic_info_small))
    replaceWith("img2", TextStyles.image(context, R.drawable.android_ic_info_small))
}


/**
 * order_before is passed as a format argument and then found again in the result, where it is set
 * bold in the primary colour. The order number badge always uses the primary colour here.
 */
fun SpannableBuilder.appendOrderNumber(
    context: Context,
    orderNumber: Int
) = append(context.getString(R.string.receipt_successful_payment_text_3st, orderNumber, context.getString(R.string.order_before)))
    .replaceWith(
        context.getString(R.string.order_before),
        TextStyles.bold(),
        TextStyles.foreground(ContextCompat.getColor(context, R.color.primary))
    )
    .appendBadge(context, false, orderNumber)
    .appendImagePlaceholders(context)
    .replaceText("|", "")

/**
 * Unlike appendOrderNumber, order_before is appended after the formatted text instead of being
 * placed inside it. The date is then made bold wherever it appears.
 */
fun SpannableBuilder.appendOrderDate(
    context: Context,
    orderNumber: Int,
    date: String
) = append(context.getString(R.string.receipt_successful_payment_text_2nd, orderNumber, date))
    .append(" ")
    .appendWith(
        context.getString(R.string.order_before),
        TextStyles.bold(),
        TextStyles.foreground(ContextCompat.getColor(context, R.color.primary))
    )
    .replaceWith(date, TextStyles.bold())
    .appendBadge(context, false, orderNumber)
    .appendImagePlaceholders(context)
    .replaceText("|", "")

fun SpannableBuilder.appendDeliveryDate(
    context: Context,
    orderNumber: Int,
    date: String
): SpannableBuilder {
    // orderBefore is read once so that the formatted text and the later replaceWith search use the
    // same string.
    val orderBefore = context.getString(R.string.order_before)
    // The whole sentence is orange first. The date is then set bold and orderBefore recoloured to
    // primary. No badge is styled, so the "|" markers are just removed.
    return appendWith(
        context.getString(R.string.receipt_successful_payment_for_delivery_text_1st, orderNumber, date, orderBefore),
        TextStyles.foreground(ContextCompat.getColor(context, R.color.orange))
    )
        .replaceWith(date, TextStyles.bold())
        .replaceWith(orderBefore, TextStyles.foreground(ContextCompat.getColor(context, R.color.primary)))
        .appendImagePlaceholders(context)
        .replaceText("|", "")
}

/**
 * Two lines: an orange line with the date in bold, then a primary-coloured bold line. No icons or
 * "|" markers are handled here.
 */
fun SpannableBuilder.appendDateRange(
    context: Context,
    date: String
) = appendWith(
    context.getString(R.string.receipt_successful_payment_for_delivery_text_1nd, date),
    TextStyles.foreground(ContextCompat.getColor(context, R.color.orange))
)
    .replaceWith(date, TextStyles.bold())
    .append("\n")
    .appendWith(
        context.getString(R.string.receipt_successful_payment_for_delivery_text_2nd),
        TextStyles.foreground(ContextCompat.getColor(context, R.color.primary)),
        TextStyles.bold()
    )

/**
 * Title, then a space, then the status name in the primary colour.
 */
fun SpannableBuilder.appendTitleStatus(
    context: Context,
    title: String,
    statusName: String
) = append(title)
    .append(" ")
    .appendWith(
        statusName,
        TextStyles.foreground(ContextCompat.getColor(context, R.color.primary))
    )

// Styles the "|"-prefixed badge numbers; callers strip the "|" markers afterwards.
fun SpannableBuilder.appendBadge(
    context: Context,
    collectionBeforeSent: Boolean,
    badgeFirst: Int,
    badgeSecond: Int? = null
): SpannableBuilder {
    // A collection before sending uses orange, and anything else uses primary.
    val badgeColor = if (collectionBeforeSent)
        ContextCompat.getColor(context, R.color.orange)
    else
        ContextCompat.getColor(context, R.color.primary)

    // For example, badgeFirst 12 matches the text "|12".
    replaceWith("|$badgeFirst", TextStyles.textAppearance(context, R.style.StatusBadgeLabel), TextStyles.foreground(badgeColor))

    // The second badge is styled only when given, and it uses the same colour.
    if (badgeSecond != null)
        replaceWith("|$badgeSecond", TextStyles.textAppearance(context, R.style.StatusBadgeLabel), TextStyles.foreground(badgeColor))

    return this
}
