package app.cart

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiBasket

// Reloads the cart by its id once the given basket call has succeeded.
fun Single<ApiBasket>.refreshCart(getCartByIdUseCase: GetCartByIdUseCase) = flatMap {
    // Fetches the cart again with its loyalty data and bonuses.
    getCartByIdUseCase.getCartById(it.basketId, withLoyalty = true)
}
