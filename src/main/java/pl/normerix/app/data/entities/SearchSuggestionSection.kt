/*
 * Section wrapping a suggestion list; it is empty when that list is empty.
 */
package pl.normerix.app.data.entities

data class SearchSuggestionSection(val items: List<SearchSuggestion>) : SearchSection {

  override fun isEmpty(): Boolean = items.isEmpty()
}
