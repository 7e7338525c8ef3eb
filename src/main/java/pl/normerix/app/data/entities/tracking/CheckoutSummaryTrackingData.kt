/*
 * Parcelable holder of cart items plus an optional coupon code for checkout summary tracking.
 */
package pl.normerix.app.data.entities.tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.normerix.app.data.entities.CartItem

@Parcelize
data class CheckoutSummaryTrackingData(val items: List<CartItem>, val couponCode: String?): Parcelable
