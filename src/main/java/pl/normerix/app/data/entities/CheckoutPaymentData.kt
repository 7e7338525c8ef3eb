/*
 * Holds checkout payment state: preferred method, optional gift card, amount still due.
 */
package pl.normerix.app.data.entities

data class CheckoutPaymentData(
    val preferredPaymentMethod: PaymentMethod?,
    val giftCard: GiftCard?,
    val remainingPaymentAmount: Double,
    val giftCardSupported: Boolean,
)
