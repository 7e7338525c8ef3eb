/*
 * Turns a FavoritesFragment into a (ProductDetails, Int) -> Boolean callback that hands both
 * arguments to FavoritesFragment.forwardSelection and returns its result.
 */
package pl.normerix.app.presentation.dashboard.favorites

import pl.normerix.app.data.entities.ProductDetails

internal class FavoriteClickReference(
    private val receiver: FavoritesFragment,
) : Function2<ProductDetails, Int, Boolean> {

    override fun invoke(productDetails: ProductDetails, index: Int): Boolean = FavoritesFragment.forwardSelection(
        receiver = receiver,
        original = productDetails,
        index = index,
    )
}
