/*
 * Passes each ShopViewModel.ShopState straight to ShopFragment.handleShopItemsState.
 */
package pl.normerix.app.presentation.dashboard.shop

class ShopItemsStateAdapter(
    private val receiver: ShopFragment,
) : Function1<ShopViewModel.ShopState, Unit> {
    override operator fun invoke(p1: ShopViewModel.ShopState) = receiver.handleShopItemsState(p1)
}
