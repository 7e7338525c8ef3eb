/*
 * Marks whether a cart addition came from an ordinary add or a reorder.
 */
package pl.normerix.app.data.entities.tracking

enum class CartAddingSource {
    ORDINARY,
    REORDER
}
