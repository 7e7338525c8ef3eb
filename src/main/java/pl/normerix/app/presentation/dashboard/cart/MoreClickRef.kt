/*
 * Packs CartFragment.onMoreClick into a three-argument function value; the item, the Int and the
 * Boolean pass through unchanged.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.data.entities.CartItem

internal class MoreClickRef(
    private val receiver: CartFragment,
) : (CartItem, Int, Boolean) -> Unit {
    fun moreClick(
        p1: CartItem,
        p2: Int,
        p3: Boolean,
    ) {
        receiver.onMoreClick(p1, p2, p3)
    }

    override fun invoke(
        p1: CartItem,
        p2: Int,
        p3: Boolean,
    ) {
        moreClick(p1, p2, p3)
    }
}
