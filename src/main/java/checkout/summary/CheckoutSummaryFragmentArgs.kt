/*
 * Rebuilds the checkout summary screen's navigation arguments from a Bundle. fromBundle requires a
 * non-null basketId string. It reads selectedPayment only when that key is present and otherwise
 * leaves it null.
 */
package checkout.summary

import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import pl.normerix.app.data.entities.SelectedPaymentMethod

@Suppress("UNCHECKED_CAST", "INCOMPATIBLE_TYPE", "NOTHING_TO_INLINE")
data class CheckoutSummaryFragmentArgs(
    val basketId: String,
    val selectedPayment: SelectedPaymentMethod? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutSummaryFragmentArgs {
            // The class loader is set before any read so the bundle can unpack
            // SelectedPaymentMethod.
            bundle.classLoader = CheckoutSummaryFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null fail with different IllegalArgumentException
            // messages.
            if (!bundle.containsKey("basketId")) {
                throw IllegalArgumentException("Required argument \"basketId\" is missing and does not have an android:defaultValue")
            }
            val basketId = bundle.getString("basketId") ?: throw IllegalArgumentException("Argument \"basketId\" is marked as non-null but was passed a null value.")
            val selectedPayment = when {
                bundle.containsKey("selectedPayment") -> {
                    // If SelectedPaymentMethod is neither Parcelable nor Serializable, this throws
                    // even when the stored value is null.
                    if (Parcelable::class.java.isAssignableFrom(SelectedPaymentMethod::class.java) ||
                            Serializable::class.java.isAssignableFrom(SelectedPaymentMethod::class.java)) {
                        bundle.get("selectedPayment") as SelectedPaymentMethod?
                    } else {
                        throw UnsupportedOperationException(SelectedPaymentMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> null
            }
            return CheckoutSummaryFragmentArgs(basketId,
                    selectedPayment)
        }
    }
}
