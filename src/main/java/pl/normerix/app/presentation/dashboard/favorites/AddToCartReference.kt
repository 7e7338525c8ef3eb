/*
 * Adapts a FavoritesFragment into a (ProductDetails, Int) callback. Each call forwards both
 * arguments to FavoritesFragment.navigateToProduct, with the held fragment as receiver.
 */
package pl.normerix.app.presentation.dashboard.favorites

import pl.normerix.app.data.entities.ProductDetails

// Reference to FavoritesFragment.addToCart
internal class AddToCartReference(
    private val receiver: FavoritesFragment,
) : Function2<ProductDetails, Int, Unit> {

    override fun invoke(original: ProductDetails, index: Int) {
        FavoritesFragment.navigateToProduct(
            receiver = receiver,
            original = original,
            index = index,
        )
    }
}
