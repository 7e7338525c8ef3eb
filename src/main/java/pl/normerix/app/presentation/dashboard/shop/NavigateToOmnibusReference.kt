/*
 * Adapts ShopFragment.navigateToOmnibus to an (OmnibusEvent) -> Unit function, so the fragment's
 * handler can be passed where a callback is expected.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

internal class NavigateToOmnibusReference(private val receiver: ShopFragment) : Function1<OmnibusEvent, Unit> {
    override fun invoke(p1: OmnibusEvent) {
        callNavigateToOmnibus(p1)
    }

    fun callNavigateToOmnibus(event: OmnibusEvent) {
        receiver.navigateToOmnibus(event)
    }
}
