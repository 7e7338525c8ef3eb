/*
 * Forwards a nullable string and a ProductOfferSource to HomeFragment.navigateToSupplierInfo, and
 * a null string reaches the fragment as null.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductOfferSource

internal class SupplierInfoNavigationAdapter(
    private val receiver: HomeFragment,
) : (String?, ProductOfferSource) -> Unit {
    override fun invoke(query: String?, source: ProductOfferSource) {
        receiver.navigateToSupplierInfo(query, source)
    }
}
