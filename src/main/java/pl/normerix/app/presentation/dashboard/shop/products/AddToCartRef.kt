/*
 * Lets a bound ShopProductsFragment be passed as a (ProductDetails, Int) -> Unit callback that
 * calls its addToCart with both arguments.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class AddToCartRef(
    receiver: Any
) : FunctionReferenceImpl(2, receiver, ShopProductsFragment::class.java, "addToCart", "addToCart(Lpl/normerix/app/data/entities/ProductDetails;I)V", 0), (ProductDetails, Int) -> Unit {
    /**
     * A receiver that is not a ShopProductsFragment fails here with ClassCastException.
     */
    override fun invoke(p0: ProductDetails, p1: Int) = (receiver as ShopProductsFragment).addToCart(p0, p1)
}
