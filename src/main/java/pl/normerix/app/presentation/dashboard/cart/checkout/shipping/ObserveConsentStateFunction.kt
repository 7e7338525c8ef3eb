/*
 * One-argument callback that forwards each SetConsentState to
 * ShippingMethodsFragment.handleObserveConsentState. If the bound receiver is not that fragment
 * type, the call fails at the cast with ClassCastException.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl

class ObserveConsentStateFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "handleObserveConsentState",
    "handleObserveConsentState(Lpl/normerix/app/presentation/dashboard/cart/checkout/shipping/ShippingMethodsViewModel\$SetConsentState;)V",
    0
), kotlin.jvm.functions.Function1<ShippingMethodsViewModel.SetConsentState, Unit> {
    override fun invoke(state: ShippingMethodsViewModel.SetConsentState) {

        ShippingMethodsFragment.handleObserveConsentState(receiver as ShippingMethodsFragment, state)
    }
}
