/*
 * Carries a gift card balance with its date range and currency, and is Parcelable so it can be
 * passed between Android components. balanceText formats the balance with the card's own currency
 * into the profile balance string and highlights that price in brand colour and bold.
 */
package pl.normerix.app.data.entities

import spans.SpannableBuilder
import spans.TextStyles
import android.content.Context
import android.os.Parcelable
import android.text.Spannable
import androidx.core.content.ContextCompat
import kotlinx.parcelize.Parcelize
import pl.normerix.app.R

@Parcelize
data class GiftCardBalance(
    val balance: Double,
    val dateFrom: String,
    val dateTo: String,
    val currency: AppCurrency
) : Parcelable {

    fun balanceText(context: Context): Spannable {
        val priceText = currency.formatAsPrice(balance)

        return SpannableBuilder()
            .append(context.getString(R.string.profile_payment_gift_card_balance, priceText))
            .applyStyle(priceText, TextStyles.foregroundColor(
                ContextCompat.getColor(context, R.color.brand_primary)
            ), TextStyles.bold())
    }
}
