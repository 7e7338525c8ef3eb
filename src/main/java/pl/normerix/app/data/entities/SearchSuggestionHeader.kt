/*
 * Singleton header entry with no data, shared by every suggestion list.
 */
package pl.normerix.app.data.entities

object SearchSuggestionHeader : SearchSuggestion
