/*
 * Routes a nullable String and a ProductOfferSource to navigateToSupplierInfo on the bound
 * ShopProductsFragment as a two-argument callback.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductOfferSource

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class NavigateToSupplierInfoRef(
    receiver: Any
) : FunctionReferenceImpl(2, receiver, ShopProductsFragment::class.java, "navigateToSupplierInfo", "navigateToSupplierInfo(Ljava/lang/String;Lpl/normerix/app/data/entities/ProductOfferSource;)V", 0), (String?, ProductOfferSource) -> Unit {
    /**
     * A null string is passed through to the fragment method untouched.
     */
    override fun invoke(p0: String?, p1: ProductOfferSource) = (receiver as ShopProductsFragment).navigateToSupplierInfo(p0, p1)
}
