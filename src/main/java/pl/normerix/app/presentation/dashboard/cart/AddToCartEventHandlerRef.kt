/*
 * Gives the fragment's add-to-cart result handling a function type that can be passed around as a
 * value.
 */
package pl.normerix.app.presentation.dashboard.cart

/**
 * Relays every AddToCartResult unchanged to the fragment's handleAddToCartEvent.
 */
internal class AddToCartEventHandlerRef(
    private val receiver: CartFragment,
) : (AddToCartViewModel.AddToCartResult) -> Unit {
    fun handleAddToCartEvent2(
        event: AddToCartViewModel.AddToCartResult,
    ) {
        receiver.handleAddToCartEvent(event)
    }

    override fun invoke(
        event: AddToCartViewModel.AddToCartResult,
    ) {
        // invoke and handleAddToCartEvent2 end in the same fragment call, so either entry point
        // behaves identically.
        handleAddToCartEvent2(event)
    }
}
