/*
 * Passes each OmnibusEvent to HomeFragment.navigateToOmnibus, and behaves exactly like
 * OmnibusEventAdapter.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

internal class OmnibusRouteAdapter(
    private val receiver: HomeFragment,
) : (OmnibusEvent) -> Unit {
    override fun invoke(event: OmnibusEvent) {
        receiver.navigateToOmnibus(event)
    }
}
