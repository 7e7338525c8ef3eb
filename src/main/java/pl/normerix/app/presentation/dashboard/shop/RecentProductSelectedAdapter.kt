/*
 * Exposes ShopFragment.recentProductSelected as a two-argument function, passing the Int and the
 * ProductDetails through in the same order.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductDetails

class RecentProductSelectedAdapter(
    private val receiver: ShopFragment,
) : Function2<Int, ProductDetails, Unit> {
    override operator fun invoke(
        p1: Int,
        p2: ProductDetails,
    ) =
        receiver.recentProductSelected(p1, p2)
}
