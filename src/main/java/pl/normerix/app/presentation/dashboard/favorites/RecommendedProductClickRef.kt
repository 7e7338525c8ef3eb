/*
 * Binds FavoritesFragment.onRecommendedProductClick as an (Int, ProductDetails) -> Unit callback.
 * Unlike the add-to-cart and favorite wrappers, the Int comes first, matching the descriptor, so
 * callers must pass arguments in that order.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class RecommendedProductClickRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        FavoritesFragment::class.java,
        "onRecommendedProductClick",
        "onRecommendedProductClick(ILpl/normerix/app/data/entities/ProductDetails;)V",
        0,
    ),
    Function2<Int, ProductDetails, Unit> {
    override fun invoke(
        p1: Int,
        p2: ProductDetails,
    ) {
        invokeTarget1(p1, p2)
    }

    /**
     * Casts the receiver on every call.
     */
    fun invokeTarget1(
        p1: Int,
        p2: ProductDetails,
    ) {
        (receiver as FavoritesFragment).onRecommendedProductClick(p1, p2)
    }
}
