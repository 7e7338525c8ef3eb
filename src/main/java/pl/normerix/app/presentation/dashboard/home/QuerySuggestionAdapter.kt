/*
 * Passes a suggested query string unchanged to HomeFragment.handleQuerySuggestion.
 */
package pl.normerix.app.presentation.dashboard.home

internal class QuerySuggestionAdapter(
    private val receiver: HomeFragment,
) : (String) -> Unit {
    override fun invoke(query: String) {
        receiver.handleQuerySuggestion(query)
    }
}
