/*
 * Bound reference to FavoritesFragment.onFavoriteActionSignedIn that takes a product and an int
 * and returns the fragment's Boolean. Here invoke delegates through invokeTarget2, which performs
 * the receiver cast and the call.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

/**
 * The Z at the end of the descriptor is the Boolean result.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class SignedInFavoriteActionRef(receiver: Any?) :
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
    ): Boolean = invokeTarget2(p1, p2)

    fun invokeTarget2(
        p1: ProductDetails,
        p2: Int,
    ): Boolean = (receiver as FavoritesFragment).onFavoriteActionSignedIn(p1, p2)
}
