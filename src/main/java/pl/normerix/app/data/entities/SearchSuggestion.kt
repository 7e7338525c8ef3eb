/*
 * Sealed suggestion type; implementers that don't override isEmpty always report false.
 */
package pl.normerix.app.data.entities

sealed interface SearchSuggestion {

  fun isEmpty(): Boolean = false
}
