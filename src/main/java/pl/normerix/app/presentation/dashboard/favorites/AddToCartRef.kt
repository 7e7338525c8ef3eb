/*
 * Bound function reference to FavoritesFragment.addToCart, exposed as a (ProductDetails, Int) ->
 * Unit callback; the arguments reach the fragment unchanged and in the same order.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

/**
 * Arity 2 matches the two parameters in the descriptor string.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class AddToCartRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        FavoritesFragment::class.java,
        "addToCart",
        "addToCart(Lpl/normerix/app/data/entities/ProductDetails;I)V",
        0,
    ),
    Function2<ProductDetails, Int, Unit> {
    override fun invoke(
        p1: ProductDetails,
        p2: Int,
    ) {
        invokeTarget1(p1, p2)
    }

    fun invokeTarget1(
        p1: ProductDetails,
        p2: Int,
    ) {
        (receiver as FavoritesFragment).addToCart(p1, p2)
    }
}
