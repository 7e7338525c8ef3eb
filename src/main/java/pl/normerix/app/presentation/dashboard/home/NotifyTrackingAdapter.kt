/*
 * Routes a product to HomeFragment.onNotifyClicked, with no tracking-specific step before or after
 * the call.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductDetails

internal class NotifyTrackingAdapter(
    private val receiver: HomeFragment,
) : (ProductDetails) -> Unit {
    override fun invoke(product: ProductDetails) {
        receiver.onNotifyClicked(product)
    }
}
