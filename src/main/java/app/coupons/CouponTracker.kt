/*
 * Reports coupon copy and show actions to two analytics back ends. Each event name goes once to
 * the Firebase tracker and once to the other logger, with the coupon name under "coupon_name".
 */
package app.coupons

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import android.os.Bundle

class CouponTracker(
  private val firebaseTracker: FirebaseTracker,
  private val facebookTracker: AnalyticsLogger,
  private val paramsCollector: AnalyticsBundleFactory
) {

  fun onCopyCoupon(couponName: String) {
    logFirebaseCoupon("copy_coupon_code", couponName)
    logFacebookCoupon("copy_coupon_code", couponName)
  }

  fun onShowCoupon(couponName: String) {
    logFirebaseCoupon("show_coupon", couponName)
    logFacebookCoupon("show_coupon", couponName)
  }

  private fun logFirebaseCoupon(event: String, couponName: String) {
    Bundle().let {
      it.putString("coupon_name", couponName)
      firebaseTracker.logEvent(event, it)
    }
  }

  private fun logFacebookCoupon(event: String, couponName: String) {
    // Unlike the Firebase path, which starts from an empty Bundle, this path starts from the
    // factory's bundle and adds the coupon name to it.
    paramsCollector.buildBundle().let {
      it.putString("coupon_name", couponName)
      facebookTracker.logEvent(event, it)
    }
  }
}
