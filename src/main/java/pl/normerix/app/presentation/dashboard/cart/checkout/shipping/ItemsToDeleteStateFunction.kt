/*
 * One-argument callback bound to a receiver; each ItemsToDeleteState goes to
 * ShippingMethodsFragment.handleItemsToDeleteState. The descriptor names the nested state class
 * with a dollar sign, escaped in the Kotlin string literal.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl

class ItemsToDeleteStateFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "handleItemsToDeleteState",
    "handleItemsToDeleteState(Lpl/normerix/app/presentation/dashboard/cart/checkout/shipping/ShippingMethodsViewModel\$ItemsToDeleteState;)V",
    0
), kotlin.jvm.functions.Function1<ShippingMethodsViewModel.ItemsToDeleteState, Unit> {
    override fun invoke(state: ShippingMethodsViewModel.ItemsToDeleteState) {

        ShippingMethodsFragment.handleItemsToDeleteState(receiver as ShippingMethodsFragment, state)
    }
}
