/*
 * Product-details screen flags, both off by default, built from InsiderContentOptimizers.
 */
package pl.normerix.app.data.entities.tracking

data class ProductDetailsContentOptimizer(
    val hideProductQuantitySelector: Boolean = false,
    val reverseProductNameAndDescriptionOrder: Boolean = false,
)
