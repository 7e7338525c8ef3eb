/*
 * Hands every BestsellersState it receives, unchanged, to HomeFragment.handleBestsellersState.
 */
package pl.normerix.app.presentation.dashboard.home

import app.bestsellers.BestsellersViewModel

internal class BestsellersStateAdapter(
    private val receiver: HomeFragment,
) : (BestsellersViewModel.BestsellersState) -> Unit {
    override fun invoke(state: BestsellersViewModel.BestsellersState) {
        receiver.handleBestsellersState(state)
    }
}
