package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.presentation.common.viewModel.SearchShortcutsViewModel

/**
 * Forwards each shortcuts state unchanged; handleSearchShortcutsState decides what to render.
 */
class SearchShortcutsStateAdapter(
    private val receiver: ShopFragment,
) : Function1<SearchShortcutsViewModel.SearchShortcutsState, Unit> {
    override operator fun invoke(p1: SearchShortcutsViewModel.SearchShortcutsState) =
        receiver.handleSearchShortcutsState(p1)
}
