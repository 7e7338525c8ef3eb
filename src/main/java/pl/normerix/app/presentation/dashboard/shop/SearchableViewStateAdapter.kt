/*
 * Forwards each ShopStateViewModel.ScreenState to ShopFragment.handleSearchableViewState, letting
 * the method serve as a callback.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.favorites.ShopStateViewModel

class SearchableViewStateAdapter(
    private val receiver: ShopFragment,
) : Function1<ShopStateViewModel.ScreenState, Unit> {
    override operator fun invoke(p1: ShopStateViewModel.ScreenState) =
        receiver.handleSearchableViewState(p1)
}
