/*
 * One-argument callback bound to a receiver; each PartialShippingConsentText goes to
 * ShippingMethodsFragment.handleShippingConsentText. Its descriptor uses a dollar sign for the
 * nested class, escaped in the Kotlin literal.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl

class ShippingConsentTextFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "handleShippingConsentText",
    "handleShippingConsentText(Lpl/normerix/app/presentation/dashboard/cart/checkout/shipping/ShippingMethodsViewModel\$PartialShippingConsentText;)V",
    0
), kotlin.jvm.functions.Function1<ShippingMethodsViewModel.PartialShippingConsentText, Unit> {
    override fun invoke(text: ShippingMethodsViewModel.PartialShippingConsentText) {

        ShippingMethodsFragment.handleShippingConsentText(receiver as ShippingMethodsFragment, text)
    }
}
