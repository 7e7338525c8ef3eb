/*
 * Changes one item's quantity in a basket, then reloads the whole cart by id through refreshCart,
 * subscribing on the io scheduler.
 */
package app.cart

import api2.ApiService
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiChangeItemQuantity

class CartItemQuantityUpdater(
    private val api: ApiService,
    private val getCartByIdUseCase: GetCartByIdUseCase
) {
    fun changeItemQuantity(
        basketId: String,
        itemId: String,
        productId: String,
        quantity: Int
    ) = api.updateItemQuantity(basketId, itemId, ApiChangeItemQuantity(productId, quantity))
        .refreshCart(getCartByIdUseCase)
        .subscribeOn(Schedulers.io())
}
