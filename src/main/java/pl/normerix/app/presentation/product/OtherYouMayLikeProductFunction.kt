/*
 * Holds a two-argument function reference to ProductFragment.otherYouMayLikeProductSelected that
 * takes an Int and a ProductDetails, and invoke passes both unchanged through selectProduct.
 */
package pl.normerix.app.presentation.product

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

internal class OtherYouMayLikeProductFunction internal constructor(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        ProductFragment::class.java,
        "otherYouMayLikeProductSelected",
        "otherYouMayLikeProductSelected(ILpl/normerix/app/data/entities/ProductDetails;)V",
        0
    ),
    Function2<Int, ProductDetails, Unit> {

    fun selectProduct(p0: Int, p1: ProductDetails) {
        // Calls the static accessOtherYouMayLikeProductSelected helper instead of the method
        // itself, passing the cast receiver as its first argument.
        ProductFragment.accessOtherYouMayLikeProductSelected(receiver as ProductFragment, p0, p1)
    }

    override fun invoke(p0: Int, p1: ProductDetails) {
        selectProduct(p0, p1)
    }
}
