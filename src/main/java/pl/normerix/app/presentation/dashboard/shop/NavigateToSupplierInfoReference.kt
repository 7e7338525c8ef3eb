/*
 * Adapts ShopFragment.navigateToSupplierInfo to a two-argument function; the product id may be
 * null and is forwarded unchanged together with the offer source.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductOfferSource

internal class NavigateToSupplierInfoReference(private val receiver: ShopFragment) : Function2<String?, ProductOfferSource, Unit> {
    override fun invoke(p1: String?, p2: ProductOfferSource) {
        callNavigateToSupplierInfo(p1, p2)
    }

    fun callNavigateToSupplierInfo(productId: String?, offerSource: ProductOfferSource) {
        receiver.navigateToSupplierInfo(productId, offerSource)
    }
}
