/*
 * Rebuilds the select-address screen's navigation arguments from a Bundle: cartInfo is required
 * and addressId is optional.
 */
package app.checkout.address

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.CartInfo

data class SelectAddressFragmentArgs(
    val cartInfo: CartInfo,
    val addressId: String? = null
) : NavArgs {
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectAddressFragmentArgs {
            // Set before reading, so a custom Parcelable CartInfo can be unmarshalled with the
            // app's class loader.
            bundle.classLoader = SelectAddressFragmentArgs::class.java.classLoader
            val addressId : String?
            if (bundle.containsKey("addressId")) {
                addressId = bundle.getString("addressId")
            } else {
                addressId = null
            }
            if (bundle.containsKey("cartInfo")) {
                // If CartInfo can't be stored in a Bundle, this throws
                // UnsupportedOperationException; a missing key or a null value throws
                // IllegalArgumentException instead.
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    val cartInfo = bundle.get("cartInfo") as CartInfo? ?:
                    throw IllegalArgumentException("Argument \"cartInfo\" is marked as non-null but was passed a null value.")
                    return SelectAddressFragmentArgs(cartInfo, addressId)
                } else {
                    throw UnsupportedOperationException(CartInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cartInfo\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
