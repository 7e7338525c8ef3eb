/*
 * Adapts HomeFragment.dispatchPaperItem to a (MobilePaperItem) -> Unit callback; invoke passes the
 * item, together with the fragment captured at construction, without changing it.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.MobilePaperItem

internal class NavToPaperFunction(
    private val receiver: HomeFragment,
) : Function1<MobilePaperItem, Unit> {
    fun invokeNavToPaper(p1: MobilePaperItem) {
        HomeFragment.dispatchPaperItem(
                receiver,
                p1,
            );
    }

    override fun invoke(p1: MobilePaperItem) {
        invokeNavToPaper(p1);
    }
}
