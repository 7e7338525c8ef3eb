/*
 * Binds FavoritesFragment.handleFavoriteState as a Function1 over the FavoritesState of
 * app.favorites.FavoritesViewModel. That class is imported under an alias to keep it apart from
 * this package's FavoritesViewModel, whose state goes to a different handler.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favorites.FavoritesViewModel as FavoritesActivityViewModel

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class FavoriteStateRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleFavoriteState",
        "handleFavoriteState(Lapp/favorites/FavoritesViewModel${'$'}FavoritesState;)V",
        0,
    ),
    Function1<FavoritesActivityViewModel.FavoritesState, Unit> {
    override fun invoke(p1: FavoritesActivityViewModel.FavoritesState) {
        invokeTarget1(p1)
    }

    fun invokeTarget1(p1: FavoritesActivityViewModel.FavoritesState) {
        (receiver as FavoritesFragment).handleFavoriteState(p1)
    }
}
