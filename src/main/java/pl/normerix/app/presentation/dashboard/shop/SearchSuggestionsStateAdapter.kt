/*
 * Wraps ShopFragment.handleSearchSuggestionsState so each SearchViewModel.SearchState reaches the
 * fragment as received.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.favorites.SearchViewModel

class SearchSuggestionsStateAdapter(
    private val receiver: ShopFragment,
) : Function1<SearchViewModel.SearchState, Unit> {
    override operator fun invoke(p1: SearchViewModel.SearchState) =
        receiver.handleSearchSuggestionsState(p1)
}
