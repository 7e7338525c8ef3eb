package app.cart

import Lb.a_2
import api2.ApiService

class CartItemRemover(
    private val api: ApiService,
    private val getCartByIdUseCase: GetCartByIdUseCase
) {
    /**
     * Removes one item, then reloads the whole cart from the server.
     */
    fun removeCartItem(basketId: String, itemId: String) = api.removeBasketItem(basketId, itemId)
        .refreshCart(getCartByIdUseCase)
        .H(a_2.b())
}
