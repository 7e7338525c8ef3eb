/*
 * Sealed contract for shortcut sections; each implementer decides when it counts as empty.
 */
package pl.normerix.app.data.entities

sealed interface SearchShortcutSection {

  fun isEmpty(): Boolean
}
