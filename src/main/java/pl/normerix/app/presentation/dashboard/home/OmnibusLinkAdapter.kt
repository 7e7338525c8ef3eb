/*
 * Forwards an OmnibusEvent unchanged to HomeFragment.navigateToOmnibus, the same target every
 * Omnibus adapter in this package uses.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

internal class OmnibusLinkAdapter(
    private val receiver: HomeFragment,
) : (OmnibusEvent) -> Unit {
    override fun invoke(event: OmnibusEvent) {
        receiver.navigateToOmnibus(event)
    }
}
