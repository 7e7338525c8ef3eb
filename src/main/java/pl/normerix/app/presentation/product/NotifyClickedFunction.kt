/*
 * Wraps ProductFragment.onNotifyClicked as a one-argument function over ProductDetails bound to a
 * receiver, so it can be handed out as a callback, and invoke forwards through notifyClicked.
 */
package pl.normerix.app.presentation.product

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class NotifyClickedFunction internal constructor(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ProductFragment::class.java,
        "onNotifyClicked",
        "onNotifyClicked(Lpl/normerix/app/data/entities/ProductDetails;)V",
        0
    ),
    Function1<ProductDetails, Unit> {

    /**
     * The receiver is cast on each call, so a receiver that is not a ProductFragment fails only
     * here.
     */
    fun notifyClicked(p0: ProductDetails) {
        (receiver as ProductFragment).onNotifyClicked(p0)
    }

    override fun invoke(p0: ProductDetails) {
        notifyClicked(p0)
    }
}
