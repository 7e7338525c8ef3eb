/*
 * One-argument callback bound to a receiver; each call passes the received list unchanged to
 * ShippingMethodsFragment.handleCartItems, with the receiver cast back to that fragment.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import kotlin.jvm.internal.FunctionReferenceImpl

class CartItemsFunction(
    receiver: Any?
) : FunctionReferenceImpl(1, receiver, ShippingMethodsFragment::class.java, "handleCartItems", "handleCartItems(Ljava/util/List;)V", 0),
    kotlin.jvm.functions.Function1<List<Any?>, Unit> {
    override fun invoke(items: List<Any?>) {

        ShippingMethodsFragment.handleCartItems(receiver as ShippingMethodsFragment, items)
    }
}
