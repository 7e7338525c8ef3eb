package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.presentation.common.viewModel.SignedInActivityViewModel

/**
 * Each state passed in goes straight to handleSignedInState, unfiltered.
 */
class SignedInStateAdapter(
    private val receiver: ShopFragment,
) : Function1<SignedInActivityViewModel.SignedInState, Unit> {
    override operator fun invoke(p1: SignedInActivityViewModel.SignedInState) = receiver.handleSignedInState(p1)
}
