/*
 * One-argument callback bound to a receiver; each ShippingMethod is passed unchanged to
 * ShippingMethodsFragment.onShippingMethodToggled, with the receiver cast to that fragment.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ShippingMethod

class ShippingMethodToggleFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "onShippingMethodToggled",
    "onShippingMethodToggled(Lpl/normerix/app/data/entities/ShippingMethod;)V",
    0
), kotlin.jvm.functions.Function1<ShippingMethod, Unit> {
    override fun invoke(method: ShippingMethod) {

        ShippingMethodsFragment.onShippingMethodToggled(receiver as ShippingMethodsFragment, method)
    }
}
