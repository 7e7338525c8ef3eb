/*
 * Carries the required customer argument between navigation destinations: toBundle writes it under
 * the "customer" key and fromBundle reads it back, each picking Parcelable or Serializable
 * handling by checking the Customer class at runtime. fromBundle throws on a missing key, a null
 * value, or a Customer type that is neither Parcelable nor Serializable.
 */
package consents

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.Customer

data class RequiredConsentsFragmentArgs(val customer: Customer) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is always stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
            result.putParcelable("customer", this.customer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
            result.putSerializable("customer", this.customer as Serializable)
        } else {
            throw UnsupportedOperationException(Customer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequiredConsentsFragmentArgs {
            var customer: Customer?
            bundle.classLoader = RequiredConsentsFragmentArgs::class.java.classLoader
            // An absent key fails in the else branch, while a key that is present but holds null
            // passes this check and fails at the null check below.
            if (bundle.containsKey("customer")) {
                if (Parcelable::class.java.isAssignableFrom(Customer::class.java) || Serializable::class.java.isAssignableFrom(
                        Customer::class.java
                    )
                ) {
                    // Bundle.get returns the value in whichever form toBundle stored it, so one
                    // cast covers both the Parcelable and the Serializable case.
                    customer = bundle.get("customer") as Customer?
                    if (customer == null) {
                        throw IllegalArgumentException("Argument \"customer\" is marked as non-null but was passed a null value.")
                    }
                    return RequiredConsentsFragmentArgs(customer)
                } else {
                    throw UnsupportedOperationException(Customer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
