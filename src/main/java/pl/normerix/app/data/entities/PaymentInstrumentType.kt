/*
 * Lists payment instrument kinds, each with a title string resource and an id string; PAY_U and
 * PAY_U_PAY_LATER share one title resource.
 */
package pl.normerix.app.data.entities

import androidx.annotation.StringRes
import pl.normerix.app.R

enum class PaymentInstrumentType(@StringRes val titleRes: Int, val id: String) {
    GIFT_CARD(R.string.payment_instrument_title_giftcard, "GIFT_CARD_AKART"),
    CASH_ON_DELIVERY(R.string.payment_instrument_title_cash, "COD"),
    PAY_U(R.string.payment_instrument_title_payu, "PayU"),
    PAY_U_PAY_LATER(R.string.payment_instrument_title_payu, "PAYU_PAY_LATER"),
    UNKNOWN(R.string.payment_instrument_title_unknown, "")
}
