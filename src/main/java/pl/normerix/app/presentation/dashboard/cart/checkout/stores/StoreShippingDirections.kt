/*
 * Builds the navigation directions to the store shipping details destination. create is the only
 * way to get them, because the outer class has a private constructor. The private data class holds
 * the store and the shipping method id. It packs them into a Bundle under the keys "store" and
 * "shippingMethodId" when arguments is read.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.stores

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.data.entities.Store

abstract class StoreShippingDirections private constructor() {
    companion object {
        fun create(store: Store, shippingMethodId: String): NavDirections = PathToStoreShippingDetails(store, shippingMethodId)
    }

    /**
     * As a data class, two directions with an equal store and id compare equal.
     */
    private data class PathToStoreShippingDetails(
        private val store: Store,
        private val shippingMethodId: String
    ) : NavDirections {
        // Resource id of the navigation action
        override val actionId: Int = 2131297840

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect the
         * directions or later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried before Serializable; if Store implements neither, arguments
            // throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Store::class.java)) {
                result.putParcelable("store", this.store as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Store::class.java)) {
                result.putSerializable("store", this.store as Serializable)
            } else {
                throw UnsupportedOperationException(Store::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("shippingMethodId", this.shippingMethodId)
            return result
        }
    }

}
