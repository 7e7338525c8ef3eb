/*
 * Wraps ShopFragment.handleBestsellersState as a one-argument function, so each BestsellersState
 * passed to it reaches the fragment unchanged.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.bestsellers.BestsellersViewModel

class BestsellersStateAdapter(
    private val receiver: ShopFragment,
) : Function1<BestsellersViewModel.BestsellersState, Unit> {
    override operator fun invoke(p1: BestsellersViewModel.BestsellersState) = receiver.handleBestsellersState(p1)
}
