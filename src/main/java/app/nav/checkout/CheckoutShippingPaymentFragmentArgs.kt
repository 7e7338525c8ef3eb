/*
 * Rebuilds the single required CartInfo argument from a navigation Bundle through fromBundle. A
 * missing key, a CartInfo type that is neither Parcelable nor Serializable, and a null value each
 * end in an exception instead of a result.
 */
package app.nav.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.CartInfo

data class CheckoutShippingPaymentFragmentArgs(
    val cartInfo: CartInfo,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutShippingPaymentFragmentArgs {
            // The class loader is set before any read so that a Parcelable CartInfo can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(CheckoutShippingPaymentFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("cartInfo")) {
                throw IllegalArgumentException("Required argument \"cartInfo\" is missing and does not have an android:defaultValue")
            } else {
                // This check depends only on the CartInfo type, so it either always passes or
                // always throws.
                if (!Parcelable::class.java.isAssignableFrom(CartInfo::class.java) && !Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    throw UnsupportedOperationException(CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A key that is present but maps to null passes this nullable cast and is
                    // rejected just below; a value of another type throws ClassCastException here.
                    val cartInfo = bundle["cartInfo"] as CartInfo?
                    if (cartInfo == null) {
                        throw IllegalArgumentException("Argument \"cartInfo\" is marked as non-null but was passed a null value.")
                    } else {
                        return CheckoutShippingPaymentFragmentArgs(cartInfo)
                    }
                }
            }
        }
    }
}
