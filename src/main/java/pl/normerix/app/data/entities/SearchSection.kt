/*
 * Sealed contract for search screen sections that report emptiness, such as
 * SearchSuggestionSection.
 */
package pl.normerix.app.data.entities

sealed interface SearchSection {

  fun isEmpty(): Boolean
}
