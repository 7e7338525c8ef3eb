/*
 * Holds the navigation arguments for a sheet of actions on one cart item: the item, its index and
 * a wishlist flag that defaults to false. fromBundle rebuilds them from a Bundle. It reads the
 * optional flag first, then requires a non-null cartItem and then an index, and throws
 * IllegalArgumentException when a required key is missing or the item is null.
 */
package app.cart3

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.CartItem

data class CartActionsSheetArgs(
    val cartItem: CartItem,
    val index: Int,
    val isOnWishlist: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartActionsSheetArgs {
            // The class loader is set before any read so the bundle can unmarshal the CartItem
            // class.
            bundle.classLoader = CartActionsSheetArgs::class.java.classLoader
            // When the key is absent the flag is false, matching the constructor default.
            val isOnWishlist = if (bundle.containsKey("isOnWishlist")) bundle.getBoolean("isOnWishlist") else false
            if (!bundle.containsKey("cartItem")) {
                throw IllegalArgumentException("Required argument \"cartItem\" is missing and does not have an android:defaultValue")
            }
            // This check comes before the item is read, so a CartItem type that is neither
            // Parcelable nor Serializable fails with UnsupportedOperationException even when the
            // key is present.
            if (!Parcelable::class.java.isAssignableFrom(CartItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(CartItem::class.java)
            ) {
                throw UnsupportedOperationException(CartItem::class.java.name + " must" + " implement Parcelable or Serializable or must be an Enum.")
            }
            val cartItem: CartItem? = bundle.get("cartItem") as CartItem?
            if (cartItem == null) {
                throw IllegalArgumentException("Argument \"cartItem\" is marked as non-null but was passed a null value.")
            } else {
                if (!bundle.containsKey("index")) {
                    throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
                } else {
                    val index: Int = bundle.getInt("index")
                    return CartActionsSheetArgs(cartItem, index, isOnWishlist)
                }
            }
        }
    }
}
