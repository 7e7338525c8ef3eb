/*
 * Feeds each FavoritesState it receives to HomeFragment.handleFavoriteState, so favorites
 * observers can take a plain function instead of a fragment reference.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.presentation.common.viewModel.FavoritesActivityViewModel

internal class FavoriteStateAdapter(
    private val receiver: HomeFragment,
) : (FavoritesActivityViewModel.FavoritesState) -> Unit {
    override fun invoke(state: FavoritesActivityViewModel.FavoritesState) {
        receiver.handleFavoriteState(state)
    }
}
