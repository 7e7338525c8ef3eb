/*
 * Exposes HomeFragment.dispatchSeeMore as a (SeeMore) -> Unit callback; invoke hands the received
 * SeeMore, together with the fragment given at construction, straight to it.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.SeeMore

internal class HandleSeeMoreFunction(
    private val receiver: HomeFragment,
) : Function1<SeeMore, Unit> {
    fun invokeHandleSeeMore(p1: SeeMore) {
        HomeFragment.dispatchSeeMore(
                receiver,
                p1,
            );
    }

    override fun invoke(p1: SeeMore) {
        invokeHandleSeeMore(p1);
    }
}
