package app.data.repository

import Lb.a_2
import app.cart.GetCartByIdUseCase
import kb.q_2
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartItem

class MissingItemsRepository(
    private val getCartByIdUseCase: GetCartByIdUseCase
) {
    fun fetchMissingItems(basketId: String): q_2<List<CartItem>> {
        return getCartByIdUseCase.getCartById(
            id = basketId,
            refreshBonuses = true,
            refreshBlockedConsignments = true
        )
            .H(a_2.b())
            .v(::filterMissingItems)
    }

    private fun filterMissingItems(cart: Cart): List<CartItem> {
        // Keeps only items with a positive missingQuantities; an empty list means nothing is
        // missing.
        return cart.items.filter { item -> item.missingQuantities > 0 }
    }
}
