/*
 * Parcelable cart actions, each pairing the affected cart item with its index, so an action can be
 * passed through Android bundles.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CartAction : Parcelable {
    @Parcelize
    data class Remove(
        val item: CartItem,
        val index: Int
    ) : CartAction()

    @Parcelize
    data class MoveToWishlist(
        val item: CartItem,
        val index: Int
    ) : CartAction()
}
