/*
 * Wraps CartFragment.onProductClick in a (CartItem, Int) -> Unit value; invoke relays both
 * arguments through productClick.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.data.entities.CartItem

internal class ProductClickRef(
    private val receiver: CartFragment,
) : (CartItem, Int) -> Unit {
    fun productClick(
        p1: CartItem,
        p2: Int,
    ) {
        receiver.onProductClick(p1, p2)
    }

    override fun invoke(
        p1: CartItem,
        p2: Int,
    ) {
        productClick(p1, p2)
    }
}
