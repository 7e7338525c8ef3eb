/*
 * Removes one item from a basket, then reloads the cart by id through refreshCart, subscribing on
 * the io scheduler.
 */
package app.cart

import api2.ApiService
import io.reactivex.rxjava3.schedulers.Schedulers

class CartItemRemover(
    private val api: ApiService,
    private val getCartByIdUseCase: GetCartByIdUseCase
) {
    fun removeCartItem(basketId: String, itemId: String) = api.removeBasketItem(basketId, itemId)
        .refreshCart(getCartByIdUseCase)
        .subscribeOn(Schedulers.io())
}
