/*
 * A no-argument callback that calls HomeFragment.cancelSearch each time it is invoked.
 */
package pl.normerix.app.presentation.dashboard.home

internal class CancelSearchAdapter(
    private val receiver: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.cancelSearch()
    }
}
