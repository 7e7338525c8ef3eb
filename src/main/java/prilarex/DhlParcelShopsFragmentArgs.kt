/*
 * Navigation argument holder for the parcel shop list, with a required shipping method id and an
 * optional customer postal code. toBundle writes both under fixed keys, and fromBundle reads the
 * same keys back, so the two must stay in step.
 */
package prilarex

import android.os.Bundle
import androidx.navigation.NavArgs

data class DhlParcelShopsFragmentArgs(
    val shippingMethodId: String,
    val customerPostalCode: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("shippingMethodId", this.shippingMethodId)
        // A null postal code is still written as a key holding null; fromBundle turns that back
        // into null.
        result.putString("customerPostalCode", this.customerPostalCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DhlParcelShopsFragmentArgs {
            // Sets the class loader for values unmarshalled from this Bundle.
            bundle.classLoader = DhlParcelShopsFragmentArgs::class.java.classLoader
            val __shippingMethodId: String?
            if (bundle.containsKey("shippingMethodId")) {
                __shippingMethodId = bundle.getString("shippingMethodId")
                // A shippingMethodId key holding null is rejected, just like a missing key.
                if (__shippingMethodId == null) {
                    throw IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
            }
            val __customerPostalCode: String?
            if (bundle.containsKey("customerPostalCode")) {
                __customerPostalCode = bundle.getString("customerPostalCode")
            } else {
                __customerPostalCode = null
            }
            return DhlParcelShopsFragmentArgs(__shippingMethodId, __customerPostalCode)
        }
    }
}
