/*
 * Sealed marker for entries in shortcut sections, such as headers and content.
 */
package pl.normerix.app.data.entities

sealed interface SearchShortcutItem
