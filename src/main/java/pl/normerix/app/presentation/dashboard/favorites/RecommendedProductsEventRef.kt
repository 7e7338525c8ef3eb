/*
 * Delivers each FavoritesEvent from this package's FavoritesViewModel to
 * FavoritesFragment.handleRecommendedProductsEvent. This lets the fragment method be supplied
 * wherever a Function1 over that event type is required.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class RecommendedProductsEventRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleRecommendedProductsEvent",
        "handleRecommendedProductsEvent(Lpl/normerix/app/presentation/dashboard/favorites/FavoritesViewModel${'$'}FavoritesEvent;)V",
        0,
    ),
    Function1<FavoritesViewModel.FavoritesEvent, Unit> {
    override fun invoke(p1: FavoritesViewModel.FavoritesEvent) {
        invokeTarget1(p1)
    }

    /**
     * Throws ClassCastException when the receiver is not a FavoritesFragment.
     */
    fun invokeTarget1(p1: FavoritesViewModel.FavoritesEvent) {
        (receiver as FavoritesFragment).handleRecommendedProductsEvent(p1)
    }
}
