/*
 * SignedInViewModel from app.favorites is imported under the alias SignedInActivityViewModel.
 */
package pl.normerix.app.presentation.dashboard.cart

import app.favorites.SignedInViewModel as SignedInActivityViewModel

/**
 * Each SignedInState it receives goes unchanged to CartFragment.handleSignedInState.
 */
internal class SignedInStateHandlerRef(
    private val receiver: CartFragment,
) : (SignedInActivityViewModel.SignedInState) -> Unit {
    fun handleSignedInState2(
        event: SignedInActivityViewModel.SignedInState,
    ) {
        receiver.handleSignedInState(event)
    }

    override fun invoke(
        event: SignedInActivityViewModel.SignedInState,
    ) {
        handleSignedInState2(event)
    }
}
