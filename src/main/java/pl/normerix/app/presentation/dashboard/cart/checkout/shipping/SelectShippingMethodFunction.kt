/*
 * One-argument callback that forwards each SaveShippingMethodEvent to
 * ShippingMethodsFragment.handleSelectShippingMethodEvent. The handler is named for selecting
 * while its parameter type is a save event, so the descriptor string carries the event class.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl

class SelectShippingMethodFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "handleSelectShippingMethodEvent",
    "handleSelectShippingMethodEvent(Lpl/normerix/app/presentation/dashboard/cart/checkout/shipping/ShippingMethodsViewModel\$SaveShippingMethodEvent;)V",
    0
), kotlin.jvm.functions.Function1<ShippingMethodsViewModel.SaveShippingMethodEvent, Unit> {
    override fun invoke(event: ShippingMethodsViewModel.SaveShippingMethodEvent) {

        ShippingMethodsFragment.handleSelectShippingMethodEvent(receiver as ShippingMethodsFragment, event)
    }
}
