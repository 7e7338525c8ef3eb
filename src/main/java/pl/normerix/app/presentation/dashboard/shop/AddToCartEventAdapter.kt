/*
 * Forwards each AddToCartResult unchanged to ShopFragment.handleAddToCartEvent, so the fragment's
 * method can be passed as a plain one-argument function.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

class AddToCartEventAdapter(
    private val receiver: ShopFragment,
) : Function1<AddToCartViewModel.AddToCartResult, Unit> {
    override operator fun invoke(p1: AddToCartViewModel.AddToCartResult) = receiver.handleAddToCartEvent(p1)
}
