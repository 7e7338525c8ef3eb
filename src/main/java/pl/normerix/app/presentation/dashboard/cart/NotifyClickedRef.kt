/*
 * Binds CartFragment.onNotifyClicked to one fragment as a callback taking the clicked
 * ProductDetails.
 */
package pl.normerix.app.presentation.dashboard.cart

import kotlin.jvm.internal.FunctionReference
import pl.normerix.app.data.entities.ProductDetails

private class NotifyClickedRef(receiver: Any?) :
    FunctionReference(
        1,
        receiver,
        CartFragment::class.java,
        "onNotifyClicked",
        "onNotifyClicked(Lpl/normerix/app/data/entities/ProductDetails;)V",
        0
    ),
    Function1<ProductDetails, Unit> {
    /**
     * Delegates straight to the fragment. Invoke adds nothing, and a wrong receiver type fails at
     * this cast.
     */
    fun invokeNotifyClicked(p1: ProductDetails) {
        (this.receiver as CartFragment).onNotifyClicked(p1)
    }

    override fun invoke(p1: ProductDetails) {
        invokeNotifyClicked(p1)
    }
}
