/*
 * Turns a bound ShopProductsFragment into a (ProductDetails, Int) -> Boolean callback backed by
 * onFavoriteClicked.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FavoriteClickedRef(
    receiver: Any
) : FunctionReferenceImpl(2, receiver, ShopProductsFragment::class.java, "onFavoriteClicked", "onFavoriteClicked(Lpl/normerix/app/data/entities/ProductDetails;I)Z", 0), (ProductDetails, Int) -> Boolean {
    /**
     * The fragment method's Boolean result passes straight back to the caller.
     */
    override fun invoke(p0: ProductDetails, p1: Int) = (receiver as ShopProductsFragment).onFavoriteClicked(p0, p1)
}
