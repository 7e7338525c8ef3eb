/*
 * Wraps ShopFragment.cancelSearch as a no-argument function that returns nothing.
 */
package pl.normerix.app.presentation.dashboard.shop

internal class CancelSearchReference(private val receiver: ShopFragment) : Function0<Unit> {
    override fun invoke() {
        callCancelSearch()
    }

    fun callCancelSearch() {
        receiver.cancelSearch()
    }
}
