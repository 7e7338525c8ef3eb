package app.cart

import kb.q_2
import pl.normerix.app.data.entities.ApiBasket

// Reloads the cart by its id once the given basket call has succeeded.
fun q_2<ApiBasket>.refreshCart(getCartByIdUseCase: GetCartByIdUseCase) = n {
    // Forces a fresh fetch that also refreshes bonuses, rather than reusing cached data.
    getCartByIdUseCase.getCartById(it.basketId, forceRefresh = true, refreshBonuses = true)
}
