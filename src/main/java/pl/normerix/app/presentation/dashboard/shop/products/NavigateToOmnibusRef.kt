/*
 * Hands OmnibusEvent values to navigateToOmnibus on the bound ShopProductsFragment through a
 * (OmnibusEvent) -> Unit callback.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class NavigateToOmnibusRef(
    receiver: Any
) : FunctionReferenceImpl(1, receiver, ShopProductsFragment::class.java, "navigateToOmnibus", "navigateToOmnibus(Lpl/normerix/app/presentation/common/components/products/omnibus/OmnibusEvent;)V", 0), (OmnibusEvent) -> Unit {
    /**
     * Each event is forwarded as received. A receiver of another type throws ClassCastException.
     */
    override fun invoke(p0: OmnibusEvent) = (receiver as ShopProductsFragment).navigateToOmnibus(p0)
}
