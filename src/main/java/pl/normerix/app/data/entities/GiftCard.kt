/*
 * Holds a gift card applied to a payment and builds the styled message shown for it. The message
 * is the instructions string with the formatted card amount, followed by a status line chosen by
 * whether any payment remains. The price is coloured with the brand colour and bolded, and the
 * status line is bolded.
 */
package pl.normerix.app.data.entities

import spans.SpannableBuilder
import spans.TextStyles
import android.content.Context
import android.text.Spannable
import androidx.core.content.ContextCompat
import pl.normerix.app.R

data class GiftCard(
    val amount: Double,
    val cardNumber: String,
    val remainingPaymentAmount: Double,
    val paymentInstrumentId: String,
    val currency: AppCurrency
) {

    /**
     * The currency argument, not the currency property, formats the amount.
     */
    fun message(context: Context, currency: AppCurrency): Spannable {
        val priceText = currency.formatAsPrice(amount)
        val message = context.getString(R.string.payment_gift_card_instructions, priceText)

        val moneyAmount =
            when (remainingPaymentAmount) {
                0.0 -> context.getString(R.string.payment_gift_card_your_order_is_ready)
                else -> context.getString(R.string.payment_gift_card_remaining_amount)
            }

        val builder =
            SpannableBuilder()
                .append(message)
                .append(moneyAmount)

        return builder
            .applyStyle(priceText, TextStyles.foregroundColor(
                ContextCompat.getColor(context, R.color.brand_primary)
            ), TextStyles.bold())
            .applyStyle(moneyAmount, TextStyles.bold())
    }
}
