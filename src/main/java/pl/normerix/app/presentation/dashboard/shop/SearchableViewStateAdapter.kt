package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.presentation.common.viewModel.SearchableStateViewModel

/**
 * Each searchable view state goes unchanged to handleSearchableViewState, with no filtering here.
 */
class SearchableViewStateAdapter(
    private val receiver: ShopFragment,
) : Function1<SearchableStateViewModel.SearchableViewState, Unit> {
    override operator fun invoke(p1: SearchableStateViewModel.SearchableViewState) =
        receiver.handleSearchableViewState(p1)
}
