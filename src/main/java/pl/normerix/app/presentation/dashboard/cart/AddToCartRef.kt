/*
 * Wraps CartFragment.addToCart as a (ProductDetails, Int) function value bound to one fragment, so
 * callers can invoke the fragment without holding its type.
 */
package pl.normerix.app.presentation.dashboard.cart

import kotlin.jvm.internal.FunctionReference
import pl.normerix.app.data.entities.ProductDetails

private class AddToCartRef(receiver: Any?) :
    FunctionReference(
        2,
        receiver,
        CartFragment::class.java,
        "addToCart",
        "addToCart(Lpl/normerix/app/data/entities/ProductDetails;I)V",
        0
    ),
    Function2<ProductDetails, Int, Unit> {
    /**
     * The cast fails if the bound receiver isn't a CartFragment.
     */
    fun invokeAddToCart(p1: ProductDetails, p2: Int) {
        (this.receiver as CartFragment).addToCart(p1, p2)
    }

    override fun invoke(p1: ProductDetails, p2: Int) {
        invokeAddToCart(p1, p2)
    }
}
