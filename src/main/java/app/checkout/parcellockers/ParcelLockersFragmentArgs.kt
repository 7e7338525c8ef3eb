/*
 * Holds the navigation arguments for the parcel-locker screen and converts them to and from a
 * Bundle under the keys shippingMethodId and customerPostalCode.
 */
package app.checkout.parcellockers

import android.os.Bundle
import androidx.navigation.NavArgs

data class ParcelLockersFragmentArgs(
    val shippingMethodId: String,
    val customerPostalCode: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParcelLockersFragmentArgs {
            bundle.classLoader = ParcelLockersFragmentArgs::class.java.classLoader
            return ParcelLockersFragmentArgs(
                if (bundle.containsKey("shippingMethodId")) bundle.getString("shippingMethodId") ?: throw IllegalArgumentException(
                    "Argument \"shippingMethodId\" is marked as non-null but was passed a null value."
                ) else throw IllegalArgumentException(
                    "Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue"
                ),
                if (bundle.containsKey("customerPostalCode")) bundle.getString("customerPostalCode") else null
            )
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("shippingMethodId", this.shippingMethodId)
        // A null postal code is still written, so the key exists and fromBundle reads it back as
        // null.
        bundle.putString("customerPostalCode", this.customerPostalCode)
        return bundle
    }
}
