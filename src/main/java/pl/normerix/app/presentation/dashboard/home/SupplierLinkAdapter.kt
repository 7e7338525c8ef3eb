/*
 * Calls HomeFragment.navigateToSupplierInfo with both arguments as received, the same target as
 * the other Supplier adapters here.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductOfferSource

internal class SupplierLinkAdapter(
    private val receiver: HomeFragment,
) : (String?, ProductOfferSource) -> Unit {
    override fun invoke(query: String?, source: ProductOfferSource) {
        receiver.navigateToSupplierInfo(query, source)
    }
}
