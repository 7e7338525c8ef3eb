/*
 * Sends the received OmnibusEvent to HomeFragment.navigateToOmnibus, and holds the fragment as its
 * only state.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

internal class OmnibusScreenAdapter(
    private val receiver: HomeFragment,
) : (OmnibusEvent) -> Unit {
    override fun invoke(event: OmnibusEvent) {
        receiver.navigateToOmnibus(event)
    }
}
