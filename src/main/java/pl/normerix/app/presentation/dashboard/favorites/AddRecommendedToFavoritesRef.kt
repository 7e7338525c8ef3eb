/*
 * Wraps FavoritesFragment.onAddRecommendedProductToFavorites as a two-argument function, so it can
 * be passed where a (ProductDetails, Int) -> Unit callback is expected. The stored receiver is
 * cast back to the fragment on every call.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class AddRecommendedToFavoritesRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        FavoritesFragment::class.java,
        "onAddRecommendedProductToFavorites",
        "onAddRecommendedProductToFavorites(Lpl/normerix/app/data/entities/ProductDetails;I)V",
        0,
    ),
    Function2<ProductDetails, Int, Unit> {
    override fun invoke(
        p1: ProductDetails,
        p2: Int,
    ) {
        invokeTarget1(p1, p2)
    }

    /**
     * A receiver that is not a FavoritesFragment throws ClassCastException here.
     */
    fun invokeTarget1(
        p1: ProductDetails,
        p2: Int,
    ) {
        (receiver as FavoritesFragment).onAddRecommendedProductToFavorites(p1, p2)
    }
}
