/*
 * Holds one Boolean flag for basket banner order, false unless set.
 */
package pl.normerix.app.data.entities.tracking

data class CartContentOptimizer(
    val reverseBasketBannersOrder: Boolean = false
)
