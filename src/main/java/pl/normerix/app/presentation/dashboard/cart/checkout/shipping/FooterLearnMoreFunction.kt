/*
 * One-argument callback bound to a receiver; each url string goes unchanged to
 * ShippingMethodsFragment.onFooterLearnMoreClicked, with the bound receiver cast back to that
 * fragment type.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl

class FooterLearnMoreFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "onFooterLearnMoreClicked",
    "onFooterLearnMoreClicked(Ljava/lang/String;)V",
    0
), kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(url: String) {

        ShippingMethodsFragment.onFooterLearnMoreClicked(receiver as ShippingMethodsFragment, url)
    }
}
