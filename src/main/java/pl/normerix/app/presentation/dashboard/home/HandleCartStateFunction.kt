/*
 * Exposes HomeFragment.handleCartState as a function over any List, passing each list straight
 * through to the bound fragment.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleCartStateFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleCartState", "handleCartState(Ljava/util/List;)V", 0),
    (List<*>) -> Unit {
    override fun invoke(p0: List<*>) = (receiver as HomeFragment).handleCartState(p0)
}
