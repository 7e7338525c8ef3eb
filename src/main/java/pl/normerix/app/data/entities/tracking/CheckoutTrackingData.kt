/*
 * Parcelable checkout snapshot of cart items, total price, item count and currency, with a
 * nullable coupon code, payment instrument ID and shipping method ID.
 */
package pl.normerix.app.data.entities.tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.CartItem

@Parcelize
data class CheckoutTrackingData(
    val items: List<CartItem>,
    val totalPrice: Double,
    val itemsQuantity: Int,
    val currency: AppCurrency,
    val couponCode: String?,
    val paymentInstrumentId: String?,
    val shippingMethodId: String?
): Parcelable
