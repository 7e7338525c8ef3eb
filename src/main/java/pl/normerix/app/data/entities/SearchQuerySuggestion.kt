/*
 * Search suggestion holding a query string; it inherits the non-empty default from
 * SearchSuggestion.
 */
package pl.normerix.app.data.entities

data class SearchQuerySuggestion(val query: String) : SearchSuggestion
