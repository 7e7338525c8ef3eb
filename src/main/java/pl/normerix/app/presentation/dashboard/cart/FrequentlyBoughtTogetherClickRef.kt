/*
 * Binds CartFragment.onFrequentlyBoughtTogetherProductClick to one fragment as an (Int,
 * ProductDetails) function value.
 */
package pl.normerix.app.presentation.dashboard.cart

import kotlin.jvm.internal.FunctionReference
import pl.normerix.app.data.entities.ProductDetails

/**
 * The parameters run Int then product, the reverse of the add-to-cart and favourite references.
 * The descriptor must match that order.
 */
private class FrequentlyBoughtTogetherClickRef(receiver: Any?) :
    FunctionReference(
        2,
        receiver,
        CartFragment::class.java,
        "onFrequentlyBoughtTogetherProductClick",
        "onFrequentlyBoughtTogetherProductClick(ILpl/normerix/app/data/entities/ProductDetails;)V",
        0
    ),
    Function2<Int, ProductDetails, Unit> {
    /**
     * Fails with a cast error if the receiver is not a CartFragment.
     */
    fun invokeProductClick(p1: Int, p2: ProductDetails) {
        (this.receiver as CartFragment).onFrequentlyBoughtTogetherProductClick(p1, p2)
    }

    override fun invoke(p1: Int, p2: ProductDetails) {
        invokeProductClick(p1, p2)
    }
}
