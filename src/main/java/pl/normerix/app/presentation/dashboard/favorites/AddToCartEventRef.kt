/*
 * Adapts FavoritesFragment.handleAddToCartEvent to a one-argument function taking an
 * AddToCartViewModel.AddToCartResult, so the fragment method can be handed to code expecting a
 * Function1. invoke forwards through invokeTarget1.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class AddToCartEventRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleAddToCartEvent",
        "handleAddToCartEvent(Lpl/normerix/app/presentation/dashboard/cart/AddToCartViewModel${'$'}AddToCartResult;)V",
        0,
    ),
    Function1<AddToCartViewModel.AddToCartResult, Unit> {
    override fun invoke(p1: AddToCartViewModel.AddToCartResult) {
        invokeTarget1(p1)
    }

    /**
     * Casts the bound receiver on each call; a receiver of any other type throws
     * ClassCastException.
     */
    fun invokeTarget1(p1: AddToCartViewModel.AddToCartResult) {
        (receiver as FavoritesFragment).handleAddToCartEvent(p1)
    }
}
