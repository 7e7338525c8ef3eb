/*
 * Forwards each changed query string unchanged to ShopFragment.onQueryChanged.
 */
package pl.normerix.app.presentation.dashboard.shop

class QueryChangedAdapter(
    private val receiver: ShopFragment,
) : Function1<String, Unit> {
    override operator fun invoke(p1: String) = receiver.onQueryChanged(p1)
}
