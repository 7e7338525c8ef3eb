/*
 * Moves a product from the basket to favorites: the basket item is removed only after addFavorite
 * succeeds, then the result goes through refreshCart with GetCartByIdUseCase, and the whole chain
 * is subscribed on the io scheduler.
 */
package app.cart

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.favorites2.AddFavoriteUseCase
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.Cart

class MoveItemToFavoritesUseCase(
    private val api: ApiService,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val getCartByIdUseCase: GetCartByIdUseCase,
) {
    fun moveToFavorites(basketId: String, itemId: String, productId: String): Single<Cart> {
        val removeFavorite = addFavoriteUseCase.addFavorite(productId).flatMap {
            api.removeBasketItem(basketId, itemId)
        }
        return removeFavorite.refreshCart(getCartByIdUseCase).subscribeOn(Schedulers.io())
    }
}
