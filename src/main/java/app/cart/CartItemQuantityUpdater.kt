package app.cart

import Lb.a_2
import api2.ApiService
import pl.normerix.app.data.entities.ApiChangeItemQuantity

class CartItemQuantityUpdater(
    private val api: ApiService,
    private val getCartByIdUseCase: GetCartByIdUseCase
) {
    /**
     * Sends the new quantity for one item, then reloads the whole cart with forced refresh.
     */
    fun changeItemQuantity(
        basketId: String,
        itemId: String,
        productId: String,
        quantity: Int
    ) = api.updateItemQuantity(basketId, itemId, ApiChangeItemQuantity(productId, quantity))
        .refreshCart(getCartByIdUseCase)
        .H(a_2.b())
}
