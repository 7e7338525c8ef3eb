/*
 * Forwards the given string unchanged to HomeFragment.navToStores, and empty strings pass through
 * too.
 */
package pl.normerix.app.presentation.dashboard.home

internal class StoresNavigationAdapter(
    private val receiver: HomeFragment,
) : (String) -> Unit {
    override fun invoke(query: String) {
        receiver.navToStores(query)
    }
}
