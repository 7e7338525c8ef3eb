package pl.normerix.app.data.entities.tracking

/**
 * Wishlist's ListContentOptimizer values, with both flags off unless set at construction.
 */
data class WishlistContentOptimizer(
    override val hideBasketButton: Boolean = false,
    override val reverseProductNameAndDescriptionOrder: Boolean = false,
) : ListContentOptimizer
