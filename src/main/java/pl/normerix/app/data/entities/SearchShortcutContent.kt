/*
 * Shortcut item that carries its title as plain text, not a resource.
 */
package pl.normerix.app.data.entities

data class SearchShortcutContent(val title: String) : SearchShortcutItem
