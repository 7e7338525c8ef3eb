package pl.normerix.app.presentation.dashboard.shop

import app.favorites.SearchViewModel

/**
 * Every search state is passed straight to handleSearchState, unfiltered.
 */
class SearchStateAdapter(
    private val receiver: ShopFragment,
) : Function1<SearchViewModel.SearchState, Unit> {
    override operator fun invoke(p1: SearchViewModel.SearchState) = receiver.handleSearchState(p1)
}
