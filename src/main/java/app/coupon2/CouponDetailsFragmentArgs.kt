/*
 * Rebuilds the coupon details screen's navigation argument, a required non-null Voucher, from a
 * Bundle.
 */
package app.coupon2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.Voucher

data class CouponDetailsFragmentArgs(
    val voucher: Voucher
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponDetailsFragmentArgs {
            // Sets this class's own class loader so the bundle can rebuild the Voucher object when
            // its contents are read.
            bundle.setClassLoader(CouponDetailsFragmentArgs::class.java.classLoader)
            // Three failures are possible. An absent key gives IllegalArgumentException. A Voucher
            // type that is neither Parcelable nor Serializable gives
            // UnsupportedOperationException. A stored null fails requireNotNull with
            // IllegalArgumentException.
            val __voucher : Voucher?
            if (bundle.containsKey("voucher")) {
                if (Parcelable::class.java.isAssignableFrom(Voucher::class.java) || Serializable::class.java.isAssignableFrom(Voucher::class.java)) {
                    __voucher = bundle.get("voucher") as Voucher?
                } else {
                    throw UnsupportedOperationException(Voucher::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
            }
            return CouponDetailsFragmentArgs(
                requireNotNull(__voucher)
                {"Argument \"voucher\" is marked as non-null but was passed a null value."}
            )
        }
    }
}
