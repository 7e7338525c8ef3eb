/*
 * Shortcut section whose isEmpty is fixed at false, whatever storesEnabled holds.
 */
package pl.normerix.app.data.entities

data class SearchShortcutButtonsSection(val storesEnabled: Boolean = true) : SearchShortcutSection {

  override fun isEmpty(): Boolean = false
}
