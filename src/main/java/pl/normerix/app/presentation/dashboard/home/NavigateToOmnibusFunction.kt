/*
 * Lets an OmnibusEvent handler be passed around as a plain (OmnibusEvent) -> Unit, where each call
 * forwards the event and the stored fragment to HomeFragment.dispatchOmnibusEvent.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

internal class NavigateToOmnibusFunction(
    private val receiver: HomeFragment,
) : Function1<OmnibusEvent, Unit> {
    fun invokeNavigateToOmnibus(p1: OmnibusEvent) {
        HomeFragment.dispatchOmnibusEvent(
                receiver,
                p1,
            );
    }

    override fun invoke(p1: OmnibusEvent) {
        invokeNavigateToOmnibus(p1);
    }
}
