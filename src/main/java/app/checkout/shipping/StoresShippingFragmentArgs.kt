/*
 * Holds navigation arguments for a stores shipping screen and converts them to and from a Bundle
 * under the keys cartInfo, shippingMethodId and customerPostalCode. toBundle and fromBundle must
 * use the same keys. cartInfo and shippingMethodId are required and non-null, while the postal
 * code is optional.
 */
package app.checkout.shipping

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.CartInfo

data class StoresShippingFragmentArgs(
    val cartInfo: CartInfo,
    val shippingMethodId: String,
    val customerPostalCode: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable. If
        // CartInfo implements neither, the write fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
            bundle.putParcelable("cartInfo", this.cartInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
            bundle.putSerializable("cartInfo", this.cartInfo as Serializable)
        } else {
            throw UnsupportedOperationException(CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putString("shippingMethodId", this.shippingMethodId)
        // A null postal code is still written, so the key exists with a null value.
        bundle.putString("customerPostalCode", this.customerPostalCode)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoresShippingFragmentArgs {
            val cartInfo: CartInfo?
            bundle.setClassLoader(StoresShippingFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("cartInfo")) {
                throw IllegalArgumentException("Required argument \"cartInfo\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java) || Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                // bundle.get returns whatever is stored under the key, so a value of another type
                // fails this cast with ClassCastException.
                cartInfo = bundle.get("cartInfo") as CartInfo?
                if (cartInfo == null) {
                    throw IllegalArgumentException("Argument \"cartInfo\" is marked as non-null but was passed a null value.")
                } else if (bundle.containsKey("shippingMethodId")) {
                    val shippingMethodId: String? = bundle.getString("shippingMethodId")
                    if (shippingMethodId == null) {
                        throw IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")
                    }
                    return StoresShippingFragmentArgs(
                        cartInfo,
                        shippingMethodId,
                        if (bundle.containsKey("customerPostalCode")) bundle.getString("customerPostalCode") else null
                    )
                } else {
                    throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw UnsupportedOperationException(CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
