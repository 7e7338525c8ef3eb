package pl.normerix.app.data.entities

import android.content.Context
import pl.normerix.app.R

/** The message shown after a coupon code was entered in the cart, by the status the basket gave the code. */
fun CartCouponStatusCode.toText(code: String, context: Context): String = when (this) {
    CartCouponStatusCode.APPLIED -> context.getString(R.string.cart_coupon_status_applied, code)
    CartCouponStatusCode.COUPON_ALREADY_IN_BASKET -> context.getString(R.string.cart_coupon_status_already_in_basket, code)
    CartCouponStatusCode.NO_APPLICABLE_PROMOTION -> context.getString(R.string.cart_coupon_status_no_applicable_promotion, code)
    CartCouponStatusCode.UNKNOWN -> context.getString(R.string.cart_coupon_status_unknown, code)
}
