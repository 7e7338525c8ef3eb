package pl.normerix.app.presentation.dashboard.shop

/**
 * Holds a strong fragment reference and passes every items state through.
 */
class ShopItemsStateAdapter(
    private val receiver: ShopFragment,
) : Function1<ShopViewModel.ShopItemsState, Unit> {
    override operator fun invoke(p1: ShopViewModel.ShopItemsState) = receiver.handleShopItemsState(p1)
}
