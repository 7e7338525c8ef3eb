package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.common.viewModel.SignedInActivityViewModel

/**
 * Delivers each SignedInState to handleSignedInState on the bound fragment. The nested type shows
 * as a dollar sign in the signature.
 */
class SignedInStateRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleSignedInState",
        "handleSignedInState(Lpl/normerix/app/presentation/common/viewModel/SignedInActivityViewModel${'$'}SignedInState;)V",
        0,
    ),
    Function1<SignedInActivityViewModel.SignedInState, Unit> {
    override fun invoke(p1: SignedInActivityViewModel.SignedInState) {
        invokeTarget1(p1)
    }

    /**
     * The cast throws unless the receiver is a FavoritesFragment.
     */
    fun invokeTarget1(p1: SignedInActivityViewModel.SignedInState) {
        (receiver as FavoritesFragment).handleSignedInState(p1)
    }
}
