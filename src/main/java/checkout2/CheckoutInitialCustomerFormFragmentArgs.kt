/*
 * Rebuilds the navigation argument that holds a CartInfo from a Bundle. fromBundle sets the class
 * loader, reads the "cartInfo" entry and returns the data class. It throws if the entry is absent,
 * holds null, or has a type a Bundle cannot carry.
 */
package checkout2

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.CartInfo

data class CheckoutInitialCustomerFormFragmentArgs(
    val cartInfo: CartInfo
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutInitialCustomerFormFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the stored
            // CartInfo class.
            bundle.classLoader = CheckoutInitialCustomerFormFragmentArgs::class.java.classLoader
            val __cartInfo: CartInfo?
            if (bundle.containsKey("cartInfo")) {
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(CartInfo::class.java)
                ) {
                    __cartInfo = bundle.get("cartInfo") as CartInfo?
                } else {
                    throw UnsupportedOperationException(
                        CartInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null still fails, because the property is
                // non-null and only a real CartInfo may pass.
                if (__cartInfo == null) {
                    throw IllegalArgumentException("Argument \"cartInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cartInfo\" is missing and does not have an android:defaultValue")
            }
            return CheckoutInitialCustomerFormFragmentArgs(__cartInfo)
        }
    }
}
