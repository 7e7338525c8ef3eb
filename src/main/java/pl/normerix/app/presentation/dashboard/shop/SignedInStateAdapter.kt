/*
 * Forwards each SignedInViewModel.SignedInState unchanged to ShopFragment.handleSignedInState as a
 * one-argument function.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.favorites.SignedInViewModel

class SignedInStateAdapter(
    private val receiver: ShopFragment,
) : Function1<SignedInViewModel.SignedInState, Unit> {
    override operator fun invoke(p1: SignedInViewModel.SignedInState) = receiver.handleSignedInState(p1)
}
