/*
 * Builds navigation directions for the coupons screens. Coupon details carry a Voucher under the
 * "voucher" argument, while the list and empty targets are action-only directions with fixed
 * action ids. The sealed class has no subclasses; callers only use the companion factories.
 */
package pl.normerix.app.presentation.dashboard.zenvara.coupons

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.Voucher

sealed class CouponNavigation {

    private data class PathToCouponDetails(private val voucher: Voucher) : NavDirections {
        override val actionId: Int = 2131297742

        /**
         * A new Bundle is built on every read. The voucher goes in as Parcelable if its class
         * implements that, otherwise as Serializable. If it is neither, the exception is thrown
         * when the arguments are read, not when the directions are created.
         */
        override val arguments: Bundle get() =
            Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(Voucher::class.java)) {
                    putParcelable("voucher", this@PathToCouponDetails.voucher as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Voucher::class.java)) {
                    putSerializable("voucher", this@PathToCouponDetails.voucher as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${Voucher::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    companion object {
        fun toCouponDetails(voucher: Voucher): NavDirections = PathToCouponDetails(voucher)
        fun toCouponsList(): NavDirections = ActionOnlyNavDirections(2131297771)
        fun toCouponsEmpty(): NavDirections = ActionOnlyNavDirections(2131297772)
    }
}
