/*
 * Adapts ShopFragment.onNotifyClicked to a (ProductDetails) -> Unit function that forwards the
 * product and returns nothing.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductDetails

internal class NotifyClickedReference(private val receiver: ShopFragment) : Function1<ProductDetails, Unit> {
    override fun invoke(p1: ProductDetails) {
        callOnNotifyClicked(p1)
    }

    fun callOnNotifyClicked(product: ProductDetails) {
        receiver.onNotifyClicked(product)
    }
}
