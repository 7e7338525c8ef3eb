package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.presentation.common.viewModel.FavoritesActivityViewModel

/**
 * Every favorites state goes to handleFavoriteState, with no filtering here.
 */
class FavoriteStateAdapter(
    private val receiver: ShopFragment,
) : Function1<FavoritesActivityViewModel.FavoritesState, Unit> {
    override operator fun invoke(p1: FavoritesActivityViewModel.FavoritesState) = receiver.handleFavoriteState(p1)
}
