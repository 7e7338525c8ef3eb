/*
 * Fetches a basket with loyalty data and without item metadata on the io scheduler. It then keeps
 * only the cart items that are short of stock.
 */
package app.data.repository

import io.reactivex.rxjava3.schedulers.Schedulers
import app.cart.GetCartByIdUseCase
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartItem

class MissingItemsRepository(
    private val getCartByIdUseCase: GetCartByIdUseCase
) {
    fun fetchMissingItems(basketId: String): Single<List<CartItem>> {
        return getCartByIdUseCase.getCartById(
            basketId = basketId,
            withLoyalty = true,
            skipItemMetadata = true
        )
            .subscribeOn(Schedulers.io())
            .map(::filterMissingItems)
    }

    private fun filterMissingItems(cart: Cart): List<CartItem> {
        // Only a strictly positive missingQuantities keeps an item. A zero or negative value drops
        // it, and a cart with no such items gives an empty list.
        return cart.items.filter { item -> item.missingQuantities > 0 }
    }
}
