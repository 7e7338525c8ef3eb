/*
 * Passes the product unchanged to HomeFragment.onNotifyClicked, and behaves exactly like
 * NotifyClickedAdapter.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductDetails

internal class NotifyFavoriteAdapter(
    private val receiver: HomeFragment,
) : (ProductDetails) -> Unit {
    override fun invoke(product: ProductDetails) {
        receiver.onNotifyClicked(product)
    }
}
