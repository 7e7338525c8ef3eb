package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.common.viewModel.FavoritesActivityViewModel

/**
 * Forwards each FavoritesState to handleFavoriteState. The dollar sign in the signature marks
 * FavoritesState as a nested class.
 */
class FavoriteStateRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleFavoriteState",
        "handleFavoriteState(Lpl/normerix/app/presentation/common/viewModel/FavoritesActivityViewModel${'$'}FavoritesState;)V",
        0,
    ),
    Function1<FavoritesActivityViewModel.FavoritesState, Unit> {
    override fun invoke(p1: FavoritesActivityViewModel.FavoritesState) {
        invokeTarget1(p1)
    }

    /**
     * The receiver must be a FavoritesFragment, or the cast throws.
     */
    fun invokeTarget1(p1: FavoritesActivityViewModel.FavoritesState) {
        (receiver as FavoritesFragment).handleFavoriteState(p1)
    }
}
