/*
 * Holds the navigation arguments for the pickup-point screen and converts them to and from a
 * Bundle under the keys shippingMethodId and customerPostalCode. toBundle always writes both keys,
 * even when the postal code is null. fromBundle requires shippingMethodId to be present and
 * non-null, and treats a missing postal code key as null.
 */
package app.checkout.pickup2

import android.os.Bundle
import androidx.navigation.NavArgs

data class DpdPudoFragmentArgs(
    val shippingMethodId: String,
    val customerPostalCode: String? = null
) : NavArgs {
    
    fun toBundle(): Bundle = Bundle().apply {
        putString("shippingMethodId", shippingMethodId)
        putString("customerPostalCode", customerPostalCode)
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DpdPudoFragmentArgs {
            bundle.classLoader = DpdPudoFragmentArgs::class.java.classLoader
            // A missing key and a key holding null fail with different messages, so callers can
            // tell whether the argument was omitted or passed as null.
            if (!bundle.containsKey("shippingMethodId")) {
                throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
            }
            val shippingMethodId = bundle.getString("shippingMethodId") ?: throw IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")
            return DpdPudoFragmentArgs(
                shippingMethodId = shippingMethodId,
                customerPostalCode = if (bundle.containsKey("customerPostalCode")) bundle.getString("customerPostalCode") else null
            )
        }
    }
}
