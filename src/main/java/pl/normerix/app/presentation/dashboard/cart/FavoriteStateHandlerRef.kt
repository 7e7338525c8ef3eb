/*
 * FavoritesViewModel from app.favorites is imported here as FavoritesActivityViewModel.
 */
package pl.normerix.app.presentation.dashboard.cart

import app.favorites.FavoritesViewModel as FavoritesActivityViewModel

/**
 * Forwards each FavoritesState to CartFragment.handleFavoriteState, wrapped as a function value.
 */
internal class FavoriteStateHandlerRef(
    private val receiver: CartFragment,
) : (FavoritesActivityViewModel.FavoritesState) -> Unit {
    fun handleFavoriteState2(
        event: FavoritesActivityViewModel.FavoritesState,
    ) {
        receiver.handleFavoriteState(event)
    }

    override fun invoke(
        event: FavoritesActivityViewModel.FavoritesState,
    ) {
        handleFavoriteState2(event)
    }
}
