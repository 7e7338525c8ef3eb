/*
 * Calls handleSearchState on the bound HomeFragment with every SearchState it receives; the
 * superclass stores that fragment as receiver along with the method name and a signature string.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favorites.SearchViewModel

internal class HandleSearchStateFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleSearchState", "handleSearchState(Lpl/normerix/app/presentation/common/viewModel/SearchViewModel${'$'}SearchState;)V", 0),
    (SearchViewModel.SearchState) -> Unit {
    override fun invoke(p0: SearchViewModel.SearchState) = (receiver as HomeFragment).handleSearchState(p0)
}
