/*
 * Calls HomeFragment.onNotifyClicked with the given product, exactly as the other Notify adapters
 * in this package do.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductDetails

internal class NotifyProductAdapter(
    private val receiver: HomeFragment,
) : (ProductDetails) -> Unit {
    override fun invoke(product: ProductDetails) {
        receiver.onNotifyClicked(product)
    }
}
