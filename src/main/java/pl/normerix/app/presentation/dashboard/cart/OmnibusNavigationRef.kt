/*
 * Forwards OmnibusEvent values to CartFragment.navigateToOmnibus, so the fragment method can be
 * passed around as a (OmnibusEvent) -> Unit.
 */
package pl.normerix.app.presentation.dashboard.cart

import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

internal class OmnibusNavigationRef(
    private val receiver: CartFragment,
) : (OmnibusEvent) -> Unit {
    fun navigateOmnibus(
        event: OmnibusEvent,
    ) {
        receiver.navigateToOmnibus(event)
    }

    override fun invoke(
        event: OmnibusEvent,
    ) {
        navigateOmnibus(event)
    }
}
