/*
 * Hands each OmnibusEvent to HomeFragment.navigateToOmnibus, so components that emit omnibus
 * events need no fragment reference.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

internal class OmnibusEventAdapter(
    private val receiver: HomeFragment,
) : (OmnibusEvent) -> Unit {
    override fun invoke(event: OmnibusEvent) {
        receiver.navigateToOmnibus(event)
    }
}
