package pl.normerix.app.presentation.dashboard.cart

/**
 * Relays every AddToCartEvent unchanged to the fragment's handleAddToCartEvent.
 */
internal class AddToCartEventHandlerRef(
    private val receiver: CartFragment,
) : (AddToCartViewModel.AddToCartEvent) -> Unit {
    fun handleAddToCartEvent2(
        event: AddToCartViewModel.AddToCartEvent,
    ) {
        receiver.handleAddToCartEvent(event)
    }

    override fun invoke(
        event: AddToCartViewModel.AddToCartEvent,
    ) {
        handleAddToCartEvent2(event)
    }
}
