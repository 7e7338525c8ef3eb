package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.presentation.common.viewModel.SearchSuggestionsViewModel

/**
 * Forwards each suggestions state unchanged; handleSearchSuggestionsState decides how to react.
 */
class SearchSuggestionsStateAdapter(
    private val receiver: ShopFragment,
) : Function1<SearchSuggestionsViewModel.SearchSuggestionsState, Unit> {
    override operator fun invoke(p1: SearchSuggestionsViewModel.SearchSuggestionsState) =
        receiver.handleSearchSuggestionsState(p1)
}
