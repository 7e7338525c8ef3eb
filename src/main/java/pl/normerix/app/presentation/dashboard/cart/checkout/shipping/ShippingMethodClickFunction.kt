/*
 * One-argument callback bound to a receiver; each clicked ShippingMethod is passed unchanged to
 * ShippingMethodsFragment.onShippingMethodClick, with the receiver cast back to that fragment
 * type.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ShippingMethod

class ShippingMethodClickFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "onShippingMethodClick",
    "onShippingMethodClick(Lpl/normerix/app/data/entities/ShippingMethod;)V",
    0
), kotlin.jvm.functions.Function1<ShippingMethod, Unit> {
    override fun invoke(method: ShippingMethod) {

        ShippingMethodsFragment.onShippingMethodClick(receiver as ShippingMethodsFragment, method)
    }
}
