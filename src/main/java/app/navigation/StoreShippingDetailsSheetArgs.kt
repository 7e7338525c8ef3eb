/*
 * Rebuilds the store shipping details sheet's arguments from a navigation Bundle. fromBundle reads
 * both required values and throws IllegalArgumentException when either is absent or null.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.Store

/**
 * Arguments of the checkout store details sheet, under the keys StoreShippingDirections writes.
 */
data class StoreShippingDetailsSheetArgs(
    val store: Store,
    val shippingMethodId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreShippingDetailsSheetArgs {
            // The class loader is set before getParcelable so the Bundle can unpack the Store
            // parcelable.
            bundle.setClassLoader(StoreShippingDetailsSheetArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val store = bundle.getParcelable<Store>("store")
                ?: throw IllegalArgumentException("Required argument \"store\" is missing or null")
            // Read only once store has been found.
            val shippingMethodId = bundle.getString("shippingMethodId")
                ?: throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing or null")
            return StoreShippingDetailsSheetArgs(store, shippingMethodId)
        }
    }
}
