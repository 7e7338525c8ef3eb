/*
 * Lets a (CartItem, Int) -> Unit consumer trigger CartFragment.onDeleteItemClick with the item and
 * the Int unchanged.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.data.entities.CartItem

internal class DeleteItemClickRef(
    private val receiver: CartFragment,
) : (CartItem, Int) -> Unit {
    fun deleteItemClick(
        p1: CartItem,
        p2: Int,
    ) {
        receiver.onDeleteItemClick(p1, p2)
    }

    override fun invoke(
        p1: CartItem,
        p2: Int,
    ) {
        deleteItemClick(p1, p2)
    }
}
