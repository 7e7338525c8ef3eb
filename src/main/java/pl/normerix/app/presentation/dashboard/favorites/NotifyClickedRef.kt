/*
 * Turns FavoritesFragment.onNotifyClicked into a single-argument ProductDetails callback. Each
 * invoke casts the stored receiver and calls the method, so a receiver of another type fails with
 * ClassCastException on first use.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class NotifyClickedRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "onNotifyClicked",
        "onNotifyClicked(Lpl/normerix/app/data/entities/ProductDetails;)V",
        0,
    ),
    Function1<ProductDetails, Unit> {
    override fun invoke(p1: ProductDetails) {
        invokeTarget1(p1)
    }

    fun invokeTarget1(p1: ProductDetails) {
        (receiver as FavoritesFragment).onNotifyClicked(p1)
    }
}
