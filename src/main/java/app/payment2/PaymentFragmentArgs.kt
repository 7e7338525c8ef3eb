/*
 * Rebuilds the payment screen's navigation arguments from a Bundle. cartInfo is required: it must
 * be present and non-null. The two Boolean flags fall back to false and paymentMethod falls back
 * to null when their keys are absent. Before each object argument is read, its declared type is
 * checked against Parcelable and Serializable. Any failed check throws, so no partial object is
 * returned.
 */
package app.payment2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.PaymentMethod

data class PaymentFragmentArgs(
    val cartInfo: CartInfo,
    val returnResultMode: Boolean = false,
    val partialFulfilmentConsent: Boolean = false,
    val paymentMethod: PaymentMethod? = null
) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            // Using this class's loader lets the Bundle unparcel app-defined classes such as
            // CartInfo.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            // A missing key and a key holding null are separate failures: the first is caught
            // here, the second after the read below.
            if (!bundle.containsKey("cartInfo")) {
                throw IllegalArgumentException("Required argument \"cartInfo\" is missing and does not have an android:defaultValue")
            }
            // The check is on the declared class, not on the stored value, so its outcome depends
            // only on how CartInfo is declared.
            if (!Parcelable::class.java.isAssignableFrom(CartInfo::class.java) &&
                !Serializable::class.java.isAssignableFrom(CartInfo::class.java)
            ) {
                throw UnsupportedOperationException(CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Casting to a nullable type lets a stored null reach the elvis operator instead of
            // failing the cast.
            val cartInfo = bundle.get("cartInfo") as CartInfo?
                ?: throw IllegalArgumentException("Argument \"cartInfo\" is marked as non-null but was passed a null value.")
            // An absent key yields false; a present key is read with getBoolean.
            val returnResultMode =
                if (bundle.containsKey("returnResultMode")) bundle.getBoolean("returnResultMode")
                else false
            val partialFulfillmentConsent =
                if (bundle.containsKey("partialFulfilmentConsent")) bundle.getBoolean("partialFulfilmentConsent")
                else false
            // Unlike cartInfo, a null stored under paymentMethod is accepted and becomes null.
            val paymentMethod =
                if (!bundle.containsKey("paymentMethod")) null
                else {
                    if (!Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) &&
                        !Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)
                    ) {
                        throw UnsupportedOperationException(PaymentMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.get("paymentMethod") as PaymentMethod?
                }
            return PaymentFragmentArgs(cartInfo, returnResultMode, partialFulfillmentConsent, paymentMethod)
        }

    }
}
