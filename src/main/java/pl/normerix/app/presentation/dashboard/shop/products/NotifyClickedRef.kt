/*
 * Lets the bound ShopProductsFragment be used as a (ProductDetails) -> Unit callback that runs
 * onNotifyClicked with the product.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class NotifyClickedRef(
    receiver: Any
) : FunctionReferenceImpl(1, receiver, ShopProductsFragment::class.java, "onNotifyClicked", "onNotifyClicked(Lpl/normerix/app/data/entities/ProductDetails;)V", 0), (ProductDetails) -> Unit {
    /**
     * A receiver that is not a ShopProductsFragment fails here with ClassCastException.
     */
    override fun invoke(p0: ProductDetails) = (receiver as ShopProductsFragment).onNotifyClicked(p0)
}
