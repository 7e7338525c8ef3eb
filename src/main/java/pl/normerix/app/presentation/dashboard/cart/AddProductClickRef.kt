/*
 * Exposes CartFragment.onAddProductClick as a (CartItem, Int) -> Unit value, so code holding only
 * a function type can reach the fragment.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.data.entities.CartItem

internal class AddProductClickRef(
    private val receiver: CartFragment,
) : (CartItem, Int) -> Unit {
    fun addProductClick(
        p1: CartItem,
        p2: Int,
    ) {
        receiver.onAddProductClick(p1, p2)
    }

    override fun invoke(
        p1: CartItem,
        p2: Int,
    ) {
        // Both arguments pass through unchanged, so the Int keeps whatever meaning the caller gave
        // it.
        addProductClick(p1, p2)
    }
}
