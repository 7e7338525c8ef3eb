/*
 * Models the three outcomes of a Google Pay payment as Parcelable types. Only Success carries
 * data, including the token, cart contents and an optional coupon.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class GooglePayPaymentResult : Parcelable {
    @Parcelize
    data class Success(
        val basketId: String,
        val amount: Double,
        val method: SelectedPaymentMethod.GooglePay,
        val token: String,
        val cartShipment: CartShipment,
        val cartItems: List<CartItem>,
        val couponCode: String?
    ) : GooglePayPaymentResult()

    @Parcelize
    object Error : GooglePayPaymentResult()

    @Parcelize
    object Canceled : GooglePayPaymentResult()
}
