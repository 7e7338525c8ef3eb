/*
 * Exposes a bound ShopProductsFragment as a (ProductDetails, Int) -> Boolean callback that calls
 * onFavoriteActionSignedIn.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FavoriteActionSignedInRef(receiver: Any) : FunctionReferenceImpl(2, receiver, ShopProductsFragment::class.java, "onFavoriteActionSignedIn", "onFavoriteActionSignedIn(Lpl/normerix/app/data/entities/ProductDetails;I)Z", 0), (ProductDetails, Int) -> Boolean {
    /**
     * SignedInFavoriteRef targets this same method, so a change to its signature must be mirrored
     * in both.
     */
    override fun invoke(p0: ProductDetails, p1: Int) = (receiver as ShopProductsFragment).onFavoriteActionSignedIn(p0, p1)
}
