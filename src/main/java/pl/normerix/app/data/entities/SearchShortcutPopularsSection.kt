/*
 * Popular shortcut section that counts as empty exactly when it holds no items.
 */
package pl.normerix.app.data.entities

data class SearchShortcutPopularsSection(val items: List<SearchShortcutItem>) : SearchShortcutSection {

  override fun isEmpty(): Boolean = items.isEmpty()
}
