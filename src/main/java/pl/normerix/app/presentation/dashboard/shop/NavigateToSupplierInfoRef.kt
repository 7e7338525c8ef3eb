/*
 * Forwards a nullable String and a ProductOfferSource to navigateToSupplierInfo on the bound
 * ShopFragment. The descriptor lists String first, then ProductOfferSource, matching the Function2
 * argument order.
 */
package pl.normerix.app.presentation.dashboard.shop

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

import pl.normerix.app.data.entities.ProductOfferSource

/** Bound reference to [ShopFragment.navigateToSupplierInfo]. */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class NavigateToSupplierInfoRef internal constructor(
    receiver: Any,
) : FunctionReferenceImpl(2, receiver, ShopFragment::class.java, "navigateToSupplierInfo", "navigateToSupplierInfo(Ljava/lang/String;Lpl/normerix/app/data/entities/ProductOfferSource;)V", 0), Function2<String?, ProductOfferSource, Unit> {

    /**
     * A null first argument passes through unchanged, while the cast fails here for a receiver
     * that is not a ShopFragment.
     */
    fun dispatch(p0: String?, p1: ProductOfferSource) {
        (receiver as ShopFragment).navigateToSupplierInfo(p0, p1)
    }

    override fun invoke(p0: String?, p1: ProductOfferSource) {
        dispatch(p0, p1)
    }
}
