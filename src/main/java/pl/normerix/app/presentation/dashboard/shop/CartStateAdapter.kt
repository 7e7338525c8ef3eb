/*
 * Passes each list, whatever its element type, to ShopFragment.handleCartState.
 */
package pl.normerix.app.presentation.dashboard.shop

class CartStateAdapter(
    private val receiver: ShopFragment,
) : Function1<List<*>, Unit> {
    override operator fun invoke(p1: List<*>) = receiver.handleCartState(p1)
}
