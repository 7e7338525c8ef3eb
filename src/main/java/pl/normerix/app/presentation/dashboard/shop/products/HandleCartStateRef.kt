/*
 * Forwards a cart list to handleCartState on the bound ShopProductsFragment as a (List<*>) -> Unit
 * consumer.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class HandleCartStateRef(
    receiver: Any
) : FunctionReferenceImpl(1, receiver, ShopProductsFragment::class.java, "handleCartState", "handleCartState(Ljava/util/List;)V", 0), (List<*>) -> Unit {
    /**
     * Element types are not checked here; the list is passed as given.
     */
    override fun invoke(p0: List<*>) = (receiver as ShopProductsFragment).handleCartState(p0)
}
