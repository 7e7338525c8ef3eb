/*
 * Bridges a two-argument (String?, ProductOfferSource) -> Unit callback to
 * HomeFragment.dispatchOfferSource, handing over the stored fragment and then both arguments in
 * their original order.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductOfferSource

internal class NavigateToSupplierInfoFunction(
    private val receiver: HomeFragment,
) : Function2<String?, ProductOfferSource, Unit> {
    fun invokeNavigateToSupplierInfo(
        p1: String?,
        p2: ProductOfferSource,
    ) {
        // A null first argument is passed on as null, since this class does no checking or
        // defaulting of its own.
        HomeFragment.dispatchOfferSource(
                receiver,
                p1,
                p2,
            );
    }

    override fun invoke(
        p1: String?,
        p2: ProductOfferSource,
    ) {
        invokeNavigateToSupplierInfo(
                p1,
                p2,
            );
    }
}
