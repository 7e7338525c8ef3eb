/*
 * Holds the single string argument a navigation destination receives and rebuilds it from a
 * Bundle, throwing IllegalArgumentException when the key is absent or its value is null.
 */
package coupon

import androidx.navigation.NavArgs
import android.os.Bundle

data class ActivateCouponSheetArgs(
    val couponId: String,
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivateCouponSheetArgs {
            bundle.classLoader = ActivateCouponSheetArgs::class.java.classLoader
            val couponId: String?
            if (bundle.containsKey("couponId")) {
                couponId = bundle.getString("couponId")
                // A key that is present but maps to null, or to a non-string value for which
                // getString returns null, is rejected just like a missing key.
                if (couponId == null) {
                    throw IllegalArgumentException("Argument \"couponId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
            }
            return ActivateCouponSheetArgs(couponId)
        }
    }
}
