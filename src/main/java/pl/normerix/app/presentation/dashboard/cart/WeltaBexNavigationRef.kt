/*
 * Relays a nullable name and a ProductOfferSource to CartFragment.navigateToWeltaBex.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.data.entities.ProductOfferSource

internal class WeltaBexNavigationRef(
    private val receiver: CartFragment,
) : (String?, ProductOfferSource) -> Unit {
    /**
     * A null name is passed on as null; this wrapper applies no default.
     */
    fun navigateWeltaBex(
        name: String?,
        source: ProductOfferSource,
    ) {
        receiver.navigateToWeltaBex(name, source)
    }

    override fun invoke(
        name: String?,
        source: ProductOfferSource,
    ) {
        navigateWeltaBex(name, source)
    }
}
