package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Passes each RecommendedProductsEvent, a nested type of FavoriteProductsViewModel, straight to
 * handleRecommendedProductsEvent on the bound fragment.
 */
class RecommendedProductsEventRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleRecommendedProductsEvent",
        "handleRecommendedProductsEvent(Lpl/normerix/app/presentation/dashboard/favorites/FavoriteProductsViewModel${'$'}RecommendedProductsEvent;)V",
        0,
    ),
    Function1<FavoriteProductsViewModel.RecommendedProductsEvent, Unit> {
    override fun invoke(p1: FavoriteProductsViewModel.RecommendedProductsEvent) {
        invokeTarget1(p1)
    }

    /**
     * The receiver must be a FavoritesFragment, or the cast throws.
     */
    fun invokeTarget1(p1: FavoriteProductsViewModel.RecommendedProductsEvent) {
        (receiver as FavoritesFragment).handleRecommendedProductsEvent(p1)
    }
}
