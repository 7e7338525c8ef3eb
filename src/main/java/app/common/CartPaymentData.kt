package app.common

import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.PayUConfiguration

/**
 * A cart with what its payment step needs: the PayU configuration and whether Google Pay may be
 * offered (the flag the payment methods loader takes as googlePayEligible).
 */
data class CartPaymentData(
    val cart: Cart,
    val configuration: PayUConfiguration,
    val giftCardEnabled: Boolean,
)
