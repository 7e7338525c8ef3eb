/*
 * Adapts HomeFragment.dispatchSectionClick to a four-argument Unit callback taking a
 * HomePageContentId, an Int, an optional String and optional ProductDetails. The stored fragment
 * is passed first, followed by the four arguments exactly as received.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.ProductDetails

internal class TrackHomeItemConsumer(
    private val receiver: HomeFragment,
) : Function4<HomePageContentId, Int, String?, ProductDetails?, Unit> {
    fun invokeTrackHomeItem(
        p1: HomePageContentId,
        p2: Int,
        p3: String?,
        p4: ProductDetails?,
    ) {
        // Null third and fourth arguments pass through as null, because nothing here filters,
        // validates or defaults them.
        HomeFragment.dispatchSectionClick(
                receiver,
                p1,
                p2,
                p3,
                p4,
            );
    }

    override fun invoke(
        p1: HomePageContentId,
        p2: Int,
        p3: String?,
        p4: ProductDetails?,
    ) {
        invokeTrackHomeItem(
                p1,
                p2,
                p3,
                p4,
            );
    }
}
