/*
 * Forwards each clicked ProductDetails to ShopFragment.onNotifyClicked and adds no logic of its
 * own.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductDetails

class NotifyClickedAdapter(
    private val receiver: ShopFragment,
) : Function1<ProductDetails, Unit> {
    override operator fun invoke(p1: ProductDetails) = receiver.onNotifyClicked(p1)
}
