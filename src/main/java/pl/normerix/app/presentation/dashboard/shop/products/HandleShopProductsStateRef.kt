/*
 * Lets the bound ShopProductsFragment act as a ProductsState consumer, delivering each state to
 * handleShopProductsState.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class HandleShopProductsStateRef(
    receiver: Any
) : FunctionReferenceImpl(1, receiver, ShopProductsFragment::class.java, "handleShopProductsState", "handleShopProductsState(Lpl/normerix/app/presentation/dashboard/shop/products/ShopProductsViewModel\$ProductsState;)V", 0), (ShopProductsViewModel.ProductsState) -> Unit {
    /**
     * The cast runs on every call, so a receiver of another type fails only when a state arrives.
     */
    override fun invoke(p0: ShopProductsViewModel.ProductsState) = (receiver as ShopProductsFragment).handleShopProductsState(p0)
}
