/*
 * Exposes a bound ShopProductsFragment as a (ProductDetails, Int) -> Boolean callback that calls
 * onFavoriteActionGuest.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FavoriteActionGuestRef(
    receiver: Any
) : FunctionReferenceImpl(2, receiver, ShopProductsFragment::class.java, "onFavoriteActionGuest", "onFavoriteActionGuest(Lpl/normerix/app/data/entities/ProductDetails;I)Z", 0), (ProductDetails, Int) -> Boolean {
    /**
     * The Boolean from onFavoriteActionGuest goes back to the caller unchanged. A receiver of
     * another type throws ClassCastException.
     */
    override fun invoke(p0: ProductDetails, p1: Int) = (receiver as ShopProductsFragment).onFavoriteActionGuest(p0, p1)
}
