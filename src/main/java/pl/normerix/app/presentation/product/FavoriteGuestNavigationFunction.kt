/*
 * Wraps ProductFragment.navigateToFavoriteGuest as a bound zero-argument function, and invoke
 * forwards to navigate, which casts the stored receiver to ProductFragment, so a receiver of any
 * other type throws ClassCastException on call.
 */
package pl.normerix.app.presentation.product

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FavoriteGuestNavigationFunction internal constructor(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        ProductFragment::class.java,
        "navigateToFavoriteGuest",
        "navigateToFavoriteGuest()V",
        0
    ),
    Function0<Unit> {

    fun navigate() {
        (receiver as ProductFragment).navigateToFavoriteGuest()
    }

    override fun invoke() {
        navigate()
    }
}
