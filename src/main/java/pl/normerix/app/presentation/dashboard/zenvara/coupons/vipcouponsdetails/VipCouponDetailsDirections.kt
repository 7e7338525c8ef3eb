/*
 * Builds the navigation direction from the VIP coupon details screen to coupon activation. The
 * coupon id travels as the "couponId" string argument under the pathToActivateCoupon action.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails

import androidx.navigation.NavDirections

import android.os.Bundle

import pl.normerix.app.R

abstract class VipCouponDetailsDirections {

    private class ActivateCouponAction(private val couponId: String) : NavDirections {

        override val actionId: Int
            get() = R.id.pathToActivateCoupon

        /**
         * A fresh Bundle is built on every read, so callers never share one instance.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("couponId", couponId)
            }

        /**
         * Equality and hashCode use couponId alone, so two actions for the same coupon compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ActivateCouponAction -> false
                couponId != other.couponId -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            return couponId.hashCode()
        }

        override fun toString(): String {
            return "PathToActivateCoupon(couponId=$couponId)"
        }
    }

    companion object {

        fun toActivateCoupon(couponId: String): NavDirections {
            return ActivateCouponAction(couponId)
        }
    }
}
