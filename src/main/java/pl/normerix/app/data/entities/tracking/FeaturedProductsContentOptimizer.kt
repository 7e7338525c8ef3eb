package pl.normerix.app.data.entities.tracking

/**
 * Content optimizer for featured products content lists.
 */
data class FeaturedProductsContentOptimizer(
    override val hideBasketButton: Boolean = false,
    override val reverseProductNameAndDescriptionOrder: Boolean = false,
) : ListContentOptimizer
