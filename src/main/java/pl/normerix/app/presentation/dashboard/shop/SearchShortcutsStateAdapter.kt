/*
 * Hands each SearchViewModel2.SearchState to ShopFragment.handleSearchShortcutsState, so the
 * method can be passed as a callback.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.favorites.SearchViewModel2

class SearchShortcutsStateAdapter(
    private val receiver: ShopFragment,
) : Function1<SearchViewModel2.SearchState, Unit> {
    override operator fun invoke(p1: SearchViewModel2.SearchState) =
        receiver.handleSearchShortcutsState(p1)
}
