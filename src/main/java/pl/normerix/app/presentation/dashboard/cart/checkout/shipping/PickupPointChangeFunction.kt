/*
 * One-argument callback bound to a receiver; each ShippingMethod goes unchanged to
 * ShippingMethodsFragment.onShippingMethodPickupPointChangeClicked. The arity and descriptor
 * passed to FunctionReferenceImpl must match that method so reflection describes the reference
 * correctly.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ShippingMethod

class PickupPointChangeFunction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShippingMethodsFragment::class.java,
    "onShippingMethodPickupPointChangeClicked",
    "onShippingMethodPickupPointChangeClicked(Lpl/normerix/app/data/entities/ShippingMethod;)V",
    0
), kotlin.jvm.functions.Function1<ShippingMethod, Unit> {
    override fun invoke(method: ShippingMethod) {

        ShippingMethodsFragment.onShippingMethodPickupPointChangeClicked(receiver as ShippingMethodsFragment, method)
    }
}
