/*
 * Wraps the bound ShopProductsFragment as a no-argument action. Each call runs navToMoreCategories
 * on it and casts the receiver first.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class NavToMoreCategoriesRef(
    fragment: Any
) : FunctionReferenceImpl(0, fragment, ShopProductsFragment::class.java, "navToMoreCategories", "navToMoreCategories()V", 0), () -> Unit {
    override fun invoke() = (receiver as ShopProductsFragment).navToMoreCategories()
}
