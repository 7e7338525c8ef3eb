/*
 * Wraps HomeFragment.handleAddToCartEvent as a one-argument function. Each invoke casts the bound
 * receiver back to HomeFragment and forwards the event, while the superclass keeps the owner
 * class, name and JVM signature of the referenced method.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

internal class HandleAddToCartEventFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleAddToCartEvent", "handleAddToCartEvent(Lpl/normerix/app/presentation/dashboard/cart/AddToCartViewModel${'$'}AddToCartEvent;)V", 0),
    (AddToCartViewModel.AddToCartEvent) -> Unit {
    override fun invoke(p0: AddToCartViewModel.AddToCartEvent) = (receiver as HomeFragment).handleAddToCartEvent(p0)
}
