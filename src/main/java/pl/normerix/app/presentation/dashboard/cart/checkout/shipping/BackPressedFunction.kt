/*
 * Zero-argument callback bound to one receiver that forwards to
 * ShippingMethodsFragment.onBackPressed; the name and descriptor strings identify that target
 * method.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl

class BackPressedFunction(
    receiver: Any?
) : FunctionReferenceImpl(0, receiver, ShippingMethodsFragment::class.java, "onBackPressed", "onBackPressed()V", 0),
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {

        ShippingMethodsFragment.onBackPressed(receiver as ShippingMethodsFragment)
    }
}
