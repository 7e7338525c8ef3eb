/*
 * Forwards a product to HomeFragment.onNotifyClicked, the same receiver method the other Notify
 * adapters here call.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductDetails

internal class NotifyClickedAdapter(
    private val receiver: HomeFragment,
) : (ProductDetails) -> Unit {
    override fun invoke(product: ProductDetails) {
        receiver.onNotifyClicked(product)
    }
}
