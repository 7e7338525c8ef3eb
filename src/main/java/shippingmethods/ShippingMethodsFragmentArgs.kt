/*
 * Rebuilds the shipping-methods screen's navigation arguments from a Bundle. fromBundle reads each
 * key in turn. cartInfo must be present and non-null. The two flags default to false and the
 * selected method defaults to null when their keys are absent.
 */
package shippingmethods

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.SelectedShippingMethod

data class ShippingMethodsFragmentArgs(
    val cartInfo: CartInfo,
    val returnResultMode: Boolean = false,
    val selectedShippingMethod: SelectedShippingMethod? = null,
    val isFirstCheckout: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShippingMethodsFragmentArgs {
            // The bundle needs the app's class loader to unparcel CartInfo and
            // SelectedShippingMethod, so it is set before any get call.
            bundle.classLoader = ShippingMethodsFragmentArgs::class.java.classLoader
            val __cartInfo : CartInfo?
            if (!bundle.containsKey("cartInfo")) {
                throw IllegalArgumentException("Required argument \"cartInfo\" is missing and does not have an android:defaultValue")
            } else {
                // This type check runs at runtime, so a present key still fails with the exception
                // below if CartInfo is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java) || Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    __cartInfo = bundle.get("cartInfo") as CartInfo?
                    if (__cartInfo == null) {
                        throw IllegalArgumentException("Argument \"cartInfo\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

                }
            }
            val returnResultMode : Boolean
            if (bundle.containsKey("returnResultMode")) {
                returnResultMode = bundle.getBoolean("returnResultMode")
            } else {
                returnResultMode = false
            }
            val selectedShippingMethod : SelectedShippingMethod?
            if (bundle.containsKey("selectedShippingMethod")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedShippingMethod::class.java) || Serializable::class.java.isAssignableFrom(SelectedShippingMethod::class.java)) {
                    // Unlike cartInfo, a present key whose value is null is accepted and yields a
                    // null selected method.
                    selectedShippingMethod = bundle.get("selectedShippingMethod") as SelectedShippingMethod?
                } else {
                    throw UnsupportedOperationException(SelectedShippingMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

                }
            } else {
                selectedShippingMethod = null
            }
            val isFirstCheckout : Boolean
            // For example, a bundle holding only cartInfo gives returnResultMode false,
            // selectedShippingMethod null and isFirstCheckout false.
            if (bundle.containsKey("isFirstCheckout")) {
                isFirstCheckout = bundle.getBoolean("isFirstCheckout")
            } else {
                isFirstCheckout = false
            }
            return ShippingMethodsFragmentArgs(__cartInfo as CartInfo, returnResultMode, selectedShippingMethod, isFirstCheckout)
        }
    }
}
