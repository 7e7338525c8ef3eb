/*
 * Hands each ProductNotifyViewModel.State to ShopFragment.handleNotifyNavigationEvent, so the
 * fragment method can serve as a one-argument callback.
 */
package pl.normerix.app.presentation.dashboard.shop

import app.favorites.ProductNotifyViewModel

class NotifyNavigationEventAdapter(
    private val receiver: ShopFragment,
) : Function1<ProductNotifyViewModel.State, Unit> {
    override operator fun invoke(p1: ProductNotifyViewModel.State) =
        receiver.handleNotifyNavigationEvent(p1)
}
