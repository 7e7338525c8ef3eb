/*
 * Forwards each SignedInState of app.favorites.SignedInViewModel, imported under an alias, to
 * FavoritesFragment.handleSignedInState as a Function1, with invoke delegating to invokeTarget1.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favorites.SignedInViewModel as SignedInActivityViewModel

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class SignedInStateRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleSignedInState",
        "handleSignedInState(Lapp/favorites/SignedInViewModel${'$'}SignedInState;)V",
        0,
    ),
    Function1<SignedInActivityViewModel.SignedInState, Unit> {
    override fun invoke(p1: SignedInActivityViewModel.SignedInState) {
        invokeTarget1(p1)
    }

    /**
     * A receiver that is not a FavoritesFragment throws ClassCastException on the first call.
     */
    fun invokeTarget1(p1: SignedInActivityViewModel.SignedInState) {
        (receiver as FavoritesFragment).handleSignedInState(p1)
    }
}
