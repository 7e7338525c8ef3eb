/*
 * Payment method constants; Moshi matches them to JSON text by exact constant name.
 */
package pl.normerix.app.data.entities

enum class ApiPaymentInstrumentType {
    GIFT_CARD_AKART,
    COD,
    PayU,
    PAYU_PAY_LATER
}
