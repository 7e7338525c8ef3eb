/*
 * Adapts handleSearchShortcutsState on a given HomeFragment to the function type taking
 * SearchShortcutsViewModel.SearchShortcutsState, so a caller holding only a plain function can
 * push state into the fragment without depending on the fragment type.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.common.viewModel.SearchShortcutsViewModel

internal class HandleSearchShortcutsStateFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleSearchShortcutsState", "handleSearchShortcutsState(Lpl/normerix/app/presentation/common/viewModel/SearchShortcutsViewModel${'$'}SearchShortcutsState;)V", 0),
    (SearchShortcutsViewModel.SearchShortcutsState) -> Unit {
    override fun invoke(p0: SearchShortcutsViewModel.SearchShortcutsState) = (receiver as HomeFragment).handleSearchShortcutsState(p0)
}
