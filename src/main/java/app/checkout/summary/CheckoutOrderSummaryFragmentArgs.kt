/*
 * Carries the required orderId for the checkout summary screen and rebuilds it from a navigation
 * Bundle.
 */
package app.checkout.summary

import androidx.navigation.NavArgs
import android.os.Bundle

data class CheckoutOrderSummaryFragmentArgs(
    val orderId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutOrderSummaryFragmentArgs {
            bundle.classLoader = CheckoutOrderSummaryFragmentArgs::class.java.classLoader
            // A missing key and a key holding null both throw IllegalArgumentException, so any
            // returned instance has a non-null orderId.
            if (!bundle.containsKey("orderId")) {
                throw java.lang.IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            } else {
                val orderId = bundle.getString("orderId") ?: throw java.lang.IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                return CheckoutOrderSummaryFragmentArgs(orderId)
            }
        }
    }
}
