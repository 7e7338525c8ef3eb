/*
 * Exposes FavoritesFragment.onFavoriteActionSignedIn as a (ProductDetails, Int) -> Boolean
 * callback with the same target as SignedInFavoriteActionRef. The fragment's Boolean result is
 * returned unchanged.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class SignedInFavoriteActionAltRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        FavoritesFragment::class.java,
        "onFavoriteActionSignedIn",
        "onFavoriteActionSignedIn(Lpl/normerix/app/data/entities/ProductDetails;I)Z",
        0,
    ),
    Function2<ProductDetails, Int, Boolean> {
    override fun invoke(
        p1: ProductDetails,
        p2: Int,
    ): Boolean = invokeTarget1(p1, p2)

    /**
     * The cast happens on each call, so the receiver type is checked only when the callback is
     * invoked.
     */
    fun invokeTarget1(
        p1: ProductDetails,
        p2: Int,
    ): Boolean = (receiver as FavoritesFragment).onFavoriteActionSignedIn(p1, p2)
}
