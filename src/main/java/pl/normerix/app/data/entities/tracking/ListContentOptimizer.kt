/*
 * Flags a product list reads: basket-button hiding and name/description order.
 */
package pl.normerix.app.data.entities.tracking

interface ListContentOptimizer {
    val hideBasketButton: Boolean
    val reverseProductNameAndDescriptionOrder: Boolean
}
