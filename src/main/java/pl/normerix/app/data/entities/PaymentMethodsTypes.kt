/*
 * Maps string identifiers to payment method kinds, and toPaymentMethodType resolves an id to its
 * entry.
 */
package pl.normerix.app.data.entities

enum class PaymentMethodsTypes(val id: String) {
    BLIK("blik"),
    BLIK_ONE_CLICK("blikOneClick"),
    GOOGLE_PAY("ap"),
    CARD("c"),
    APPLE_PAY("jp"),
    TWISTO("dpt"),
    PAYPO("dpp"),
    BLIK_PAY_LATER("blikbnpl"),
    COD("COD"),
    GIFT_CARD("GIFT_CARD_AKART"),
    PAYU_PAY_LATER("PAYU_PAY_LATER"),
    PAY_BY_LINK("payByLinks"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The match is exact and case-sensitive, so "BLIK" or any unlisted id yields UNKNOWN.
         */
        fun toPaymentMethodType(id: String): PaymentMethodsTypes = entries.find { it.id == id } ?: UNKNOWN
    }
}
