/*
 * Forwards each ProductSearchViewModel.SearchState unchanged to ShopFragment.handleSearchState as
 * a one-argument function.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.favorites.ProductSearchViewModel

class SearchStateAdapter(
    private val receiver: ShopFragment,
) : Function1<ProductSearchViewModel.SearchState, Unit> {
    override operator fun invoke(p1: ProductSearchViewModel.SearchState) = receiver.handleSearchState(p1)
}
