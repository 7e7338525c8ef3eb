/*
 * Presents the bound ShopProductsFragment as a (ProductDetails, Int) -> Boolean callback tied to
 * onFavoriteActionSignedIn.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class SignedInFavoriteRef(
    receiver: Any
) : FunctionReferenceImpl(2, receiver, ShopProductsFragment::class.java, "onFavoriteActionSignedIn", "onFavoriteActionSignedIn(Lpl/normerix/app/data/entities/ProductDetails;I)Z", 0), (ProductDetails, Int) -> Boolean {
    /**
     * FavoriteActionSignedInRef calls the same fragment method, so both must track any change to
     * its parameters or result.
     */
    override fun invoke(p0: ProductDetails, p1: Int) = (receiver as ShopProductsFragment).onFavoriteActionSignedIn(p0, p1)
}
