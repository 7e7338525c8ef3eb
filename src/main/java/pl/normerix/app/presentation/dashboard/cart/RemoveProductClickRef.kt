/*
 * Lets a (CartItem, Int) -> Unit consumer call CartFragment.onRemoveProductClick; invoke passes
 * both arguments on through removeProductClick.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.data.entities.CartItem

internal class RemoveProductClickRef(
    private val receiver: CartFragment,
) : (CartItem, Int) -> Unit {
    fun removeProductClick(
        p1: CartItem,
        p2: Int,
    ) {
        receiver.onRemoveProductClick(p1, p2)
    }

    override fun invoke(
        p1: CartItem,
        p2: Int,
    ) {
        removeProductClick(p1, p2)
    }
}
