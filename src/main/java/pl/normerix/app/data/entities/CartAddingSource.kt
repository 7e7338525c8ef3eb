/*
 * Tells whether an item was added to the cart ordinarily or through a reorder.
 */
package pl.normerix.app.data.entities

enum class CartAddingSource {
    ORDINARY,
    REORDER
}
