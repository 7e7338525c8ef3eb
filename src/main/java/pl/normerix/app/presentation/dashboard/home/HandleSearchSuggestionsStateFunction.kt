/*
 * Wraps HomeFragment.handleSearchSuggestionsState as a one-argument function value. Invoking it
 * casts the receiver held by FunctionReferenceImpl back to HomeFragment and hands over the
 * SearchSuggestionsState; the cast assumes that receiver is the fragment passed in.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.common.viewModel.SearchSuggestionsViewModel

internal class HandleSearchSuggestionsStateFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleSearchSuggestionsState", "handleSearchSuggestionsState(Lpl/normerix/app/presentation/common/viewModel/SearchSuggestionsViewModel${'$'}SearchSuggestionsState;)V", 0),
    (SearchSuggestionsViewModel.SearchSuggestionsState) -> Unit {
    override fun invoke(p0: SearchSuggestionsViewModel.SearchSuggestionsState) = (receiver as HomeFragment).handleSearchSuggestionsState(p0)
}
