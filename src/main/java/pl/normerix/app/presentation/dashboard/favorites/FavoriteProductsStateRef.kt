/*
 * Forwards a FavoritesViewModel.FavoritesState from this package to
 * FavoritesFragment.handleFavoriteProductsSates. The owner, name and descriptor strings identify
 * the target for reflection and reference equality.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class FavoriteProductsStateRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleFavoriteProductsSates",
        "handleFavoriteProductsSates(Lpl/normerix/app/presentation/dashboard/favorites/FavoritesViewModel${'$'}FavoritesState;)V",
        0,
    ),
    Function1<FavoritesViewModel.FavoritesState, Unit> {
    override fun invoke(p1: FavoritesViewModel.FavoritesState) {
        invokeTarget1(p1)
    }

    /**
     * Throws ClassCastException if the receiver is not a FavoritesFragment.
     */
    fun invokeTarget1(p1: FavoritesViewModel.FavoritesState) {
        (receiver as FavoritesFragment).handleFavoriteProductsSates(p1)
    }
}
