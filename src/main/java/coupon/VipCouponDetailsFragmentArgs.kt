/*
 * Rebuilds the single required LoyaltyVipCoupon navigation argument from a Bundle. It checks, in
 * order, that the key exists, that the type can be stored in a Bundle, and that the stored value
 * is non-null.
 */
package coupon

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.LoyaltyVipCoupon

data class VipCouponDetailsFragmentArgs(
    val coupon: LoyaltyVipCoupon,
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VipCouponDetailsFragmentArgs {
            // The bundle's class loader is set before any read so that unparcelling the coupon can
            // resolve the app's own classes.
            bundle.classLoader = VipCouponDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("coupon")) {
                throw IllegalArgumentException("Required argument \"coupon\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(LoyaltyVipCoupon::class.java) && !Serializable::class.java.isAssignableFrom(LoyaltyVipCoupon::class.java)) {
                throw UnsupportedOperationException(LoyaltyVipCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // If the key holds a value of another type, this cast throws ClassCastException rather
            // than IllegalArgumentException.
            val coupon = bundle.get("coupon") as LoyaltyVipCoupon?
                ?: throw IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.")
            return VipCouponDetailsFragmentArgs(coupon)
        }
    }
}
