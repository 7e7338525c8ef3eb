/*
 * Routes each ProductNotifyViewModel.State from app.favorites to
 * FavoritesFragment.handleNotifyNavigationEvent as a Function1 callback. invoke delegates to
 * invokeTarget1, which casts the receiver stored by the FunctionReferenceImpl constructor.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favorites.ProductNotifyViewModel

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class ProductNotifyEventRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleNotifyNavigationEvent",
        "handleNotifyNavigationEvent(Lapp/favorites/ProductNotifyViewModel${'$'}State;)V",
        0,
    ),
    Function1<ProductNotifyViewModel.State, Unit> {
    override fun invoke(p1: ProductNotifyViewModel.State) {
        invokeTarget1(p1)
    }

    /**
     * A wrong receiver type throws ClassCastException.
     */
    fun invokeTarget1(p1: ProductNotifyViewModel.State) {
        (receiver as FavoritesFragment).handleNotifyNavigationEvent(p1)
    }
}
