/*
 * Forwards the given string to HomeFragment.navToScanner, unchanged and unchecked.
 */
package pl.normerix.app.presentation.dashboard.home

internal class ScannerNavigationAdapter(
    private val receiver: HomeFragment,
) : (String) -> Unit {
    override fun invoke(query: String) {
        receiver.navToScanner(query)
    }
}
