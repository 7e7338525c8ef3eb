/*
 * Builds the navigation action that opens the VIP coupon details screen by wrapping a
 * LoyaltyVipCoupon in a NavDirections. Callers only see the companion factory. The private data
 * class holds the coupon and builds a new argument Bundle under the key "coupon" each time
 * arguments is read.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import java.io.Serializable

abstract class CouponsNavigation {
    companion object {
        fun toVipCouponDetails(coupon: LoyaltyVipCoupon): NavDirections = PathToVipCouponDetails(coupon)
    }

    /**
     * As a data class, two directions are equal exactly when their coupons are equal.
     */
    private data class PathToVipCouponDetails(private val coupon: LoyaltyVipCoupon) : NavDirections {
        /**
         * The navigation graph this is used from needs an action with this id.
         */
        override val actionId: Int get() = R.id.path_to_vipCouponDetailsFragment

        /**
         * A new Bundle is built on every read, so changing it does not affect later reads.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                when {
                    // Parcelable is tested first, so a coupon class implementing both goes in as
                    // Parcelable under "coupon"; one implementing neither makes arguments throw
                    // UnsupportedOperationException.
                    Parcelable::class.java.isAssignableFrom(LoyaltyVipCoupon::class.java) -> {
                        putParcelable("coupon", coupon as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(LoyaltyVipCoupon::class.java) -> {
                        putSerializable("coupon", coupon as Serializable)
                    }

                    else -> throw UnsupportedOperationException(LoyaltyVipCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
