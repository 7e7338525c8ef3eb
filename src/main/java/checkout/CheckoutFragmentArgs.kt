/*
 * Converts checkout navigation arguments to and from a Bundle. The cart is required and the
 * tracking data is optional. The put and get calls are chosen at runtime from whether each class
 * is Parcelable or Serializable. Those checks depend only on the classes, so every call takes the
 * same branch.
 */
package checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.tracking.CheckoutTrackingData

data class CheckoutFragmentArgs(
    val cartInfo: CartInfo,
    val checkoutTrackingData: CheckoutTrackingData? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
            __result.putParcelable("cartInfo", this.cartInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
            __result.putSerializable("cartInfo", this.cartInfo as Serializable)
        } else {
            throw UnsupportedOperationException(CartInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no error branch here. If neither interface matches, nothing is written under
        // this key. When the value is null it is still put, so the key exists and fromBundle reads
        // it back as null.
        if (Parcelable::class.java.isAssignableFrom(CheckoutTrackingData::class.java)) {
            __result.putParcelable("checkoutTrackingData",
                this.checkoutTrackingData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CheckoutTrackingData::class.java)) {
            __result.putSerializable("checkoutTrackingData",
                this.checkoutTrackingData as Serializable?)
        }
        return __result
    }

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            // Without this class loader the Bundle may fail to unparcel the app's own classes on
            // get.
            bundle.setClassLoader(CheckoutFragmentArgs::class.java.classLoader)
            // A key that is present but holds null is caught below instead.
            if (!bundle.containsKey("cartInfo")) {
                throw IllegalArgumentException("Required argument \"cartInfo\" is missing and does not have an android:defaultValue")
            }
            var cartInfo : CartInfo?
            if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java) ||
                            Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                // The untyped get covers both storage forms. A value of another type fails this
                // cast with ClassCastException.
                cartInfo = bundle.get("cartInfo") as CartInfo?
                if (cartInfo == null) {
                    throw IllegalArgumentException("Argument \"cartInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(CartInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            var checkoutTrackingData : CheckoutTrackingData?
            if (bundle.containsKey("checkoutTrackingData")) {
                if (Parcelable::class.java.isAssignableFrom(CheckoutTrackingData::class.java) ||
                                Serializable::class.java.isAssignableFrom(CheckoutTrackingData::class.java)) {
                    checkoutTrackingData = bundle.get("checkoutTrackingData") as CheckoutTrackingData?
                } else {
                    throw UnsupportedOperationException(CheckoutTrackingData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                checkoutTrackingData = null
            }
            // Round trip: the Bundle from toBundle always contains both keys, so fromBundle
            // restores exactly the two values that were written.
            return CheckoutFragmentArgs(cartInfo, checkoutTrackingData)
        }
    }
}
