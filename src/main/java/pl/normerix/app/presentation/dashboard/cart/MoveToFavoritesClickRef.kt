/*
 * Turns CartFragment.onMoveToFavoritesClick into a (CartItem, Int) -> Unit value; invoke forwards
 * through moveToFavoritesClick without altering either argument.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.data.entities.CartItem

internal class MoveToFavoritesClickRef(
    private val receiver: CartFragment,
) : (CartItem, Int) -> Unit {
    fun moveToFavoritesClick(
        p1: CartItem,
        p2: Int,
    ) {
        receiver.onMoveToFavoritesClick(p1, p2)
    }

    override fun invoke(
        p1: CartItem,
        p2: Int,
    ) {
        moveToFavoritesClick(p1, p2)
    }
}
