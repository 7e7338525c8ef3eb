/*
 * Passes the optional string and the offer source to HomeFragment.navigateToSupplierInfo without
 * checking either.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductOfferSource

internal class SupplierOfferAdapter(
    private val receiver: HomeFragment,
) : (String?, ProductOfferSource) -> Unit {
    override fun invoke(query: String?, source: ProductOfferSource) {
        receiver.navigateToSupplierInfo(query, source)
    }
}
