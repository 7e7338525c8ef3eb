/*
 * Holds product-list display flags through ListContentOptimizer; each flag defaults to false, so a
 * no-argument instance turns all of them off.
 */
package pl.normerix.app.data.entities.tracking

data class ProductsListContentOptimizer(
    val emphasizeRiskReducers: Boolean = false,
    override val hideBasketButton: Boolean = false,
    override val reverseProductNameAndDescriptionOrder: Boolean = false
) : ListContentOptimizer
