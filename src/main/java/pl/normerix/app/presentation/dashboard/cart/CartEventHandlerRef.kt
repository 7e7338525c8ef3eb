/*
 * Routes CartViewModel.CartEvent values to CartFragment.handleCartEvent through a plain function
 * type; invoke delegates via handleCartEvent2.
 */
package pl.normerix.app.presentation.dashboard.cart

internal class CartEventHandlerRef(
    private val receiver: CartFragment,
) : (CartViewModel.CartEvent) -> Unit {
    fun handleCartEvent2(
        event: CartViewModel.CartEvent,
    ) {
        receiver.handleCartEvent(event)
    }

    override fun invoke(
        event: CartViewModel.CartEvent,
    ) {
        handleCartEvent2(event)
    }
}
