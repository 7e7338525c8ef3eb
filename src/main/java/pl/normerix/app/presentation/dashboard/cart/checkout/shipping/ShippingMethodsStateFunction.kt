/*
 * One-argument callback bound to a receiver; each ShippingMethodsState goes to
 * ShippingMethodsFragment.handleShippingMethodsState. A receiver of another type fails at the cast
 * with ClassCastException.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl

class ShippingMethodsStateFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "handleShippingMethodsState",
    "handleShippingMethodsState(Lpl/normerix/app/presentation/dashboard/cart/checkout/shipping/ShippingMethodsViewModel\$ShippingMethodsState;)V",
    0
), kotlin.jvm.functions.Function1<ShippingMethodsViewModel.ShippingMethodsState, Unit> {
    override fun invoke(state: ShippingMethodsViewModel.ShippingMethodsState) {

        ShippingMethodsFragment.handleShippingMethodsState(receiver as ShippingMethodsFragment, state)
    }
}
