/*
 * Sealed item type for shop main content; isEmpty returns false unless an implementation overrides
 * it.
 */
package pl.normerix.app.data.entities

sealed interface ShopMainItem {
    fun isEmpty() = false
}
