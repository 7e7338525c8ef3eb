package products

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem

/**
 * Arguments of the partial shipping renouncement screen, under the keys its directions
 * (ShippingDestinations.pathToRenouncement) write: the cart and the items left out of the shipment.
 */
data class PartialShippingRenouncementFragmentArgs(
    val cartInfo: CartInfo,
    val itemsToDelete: Array<CartItem>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PartialShippingRenouncementFragmentArgs {
            bundle.setClassLoader(PartialShippingRenouncementFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("cartInfo")) {
                throw IllegalArgumentException("Required argument \"cartInfo\" is missing and does not have an android:defaultValue")
            }
            val cartInfo = bundle.getParcelable<CartInfo>("cartInfo")
                ?: throw IllegalArgumentException("Argument \"cartInfo\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("itemsToDelete")) {
                throw IllegalArgumentException("Required argument \"itemsToDelete\" is missing and does not have an android:defaultValue")
            }
            val parcelables = bundle.getParcelableArray("itemsToDelete")
                ?: throw IllegalArgumentException("Argument \"itemsToDelete\" is marked as non-null but was passed a null value.")
            // Parcelable[] cannot be cast to the typed array as a whole, so each element is cast.
            val itemsToDelete = Array(parcelables.size) { parcelables[it] as CartItem }
            return PartialShippingRenouncementFragmentArgs(cartInfo, itemsToDelete)
        }
    }
}
