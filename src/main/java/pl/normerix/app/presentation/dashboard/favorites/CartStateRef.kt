/*
 * Passes a list of any element type to FavoritesFragment.handleCartState; the descriptor names
 * java.util.List, so element types are not checked at this boundary.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class CartStateRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "handleCartState",
        "handleCartState(Ljava/util/List;)V",
        0,
    ),
    Function1<List<*>, Unit> {
    override fun invoke(p1: List<*>) {
        invokeTarget1(p1)
    }

    fun invokeTarget1(p1: List<*>) {
        (receiver as FavoritesFragment).handleCartState(p1)
    }
}
