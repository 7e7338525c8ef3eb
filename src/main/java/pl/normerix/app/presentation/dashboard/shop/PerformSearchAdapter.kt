/*
 * Passes each query string to ShopFragment.performSearch without changing it.
 */
package pl.normerix.app.presentation.dashboard.shop

class PerformSearchAdapter(
    private val receiver: ShopFragment,
) : Function1<String, Unit> {
    override operator fun invoke(p1: String) = receiver.performSearch(p1)
}
