/*
 * Wraps ShopFragment.handleFavoriteState as a function, handing each FavoritesState to the
 * fragment as received.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.favorites.FavoritesViewModel

class FavoriteStateAdapter(
    private val receiver: ShopFragment,
) : Function1<FavoritesViewModel.FavoritesState, Unit> {
    override operator fun invoke(p1: FavoritesViewModel.FavoritesState) = receiver.handleFavoriteState(p1)
}
