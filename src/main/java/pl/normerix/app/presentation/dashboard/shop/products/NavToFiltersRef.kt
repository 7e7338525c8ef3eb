/*
 * Wraps the bound ShopProductsFragment as a no-argument action that calls navToFilters.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class NavToFiltersRef(
    fragment: Any
) : FunctionReferenceImpl(0, fragment, ShopProductsFragment::class.java, "navToFilters", "navToFilters()V", 0), () -> Unit {
    /**
     * The constructor's fragment argument is stored as the receiver read here.
     */
    override fun invoke() = (receiver as ShopProductsFragment).navToFilters()
}
