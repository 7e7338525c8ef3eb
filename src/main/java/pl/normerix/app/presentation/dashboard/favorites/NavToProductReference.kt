/*
 * Adapts a FavoritesFragment to a (ProductDetails, Int) callback. Each call passes the product and
 * index to FavoritesFragment.forwardWishlistAdd, with the fragment as receiver.
 */
package pl.normerix.app.presentation.dashboard.favorites

import pl.normerix.app.data.entities.ProductDetails

// Reference to FavoritesFragment.navToProduct
internal class NavToProductReference(
    private val receiver: FavoritesFragment,
) : Function2<ProductDetails, Int, Unit> {

    override fun invoke(original: ProductDetails, index: Int) {
        FavoritesFragment.forwardWishlistAdd(
            receiver = receiver,
            original = original,
            index = index,
        )
    }
}
