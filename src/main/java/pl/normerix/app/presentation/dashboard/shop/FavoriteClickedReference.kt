/*
 * Adapts ShopFragment.onFavoriteClicked to a (ProductDetails, Int) -> Boolean function, with the
 * product first and the position second, returning whatever Boolean the fragment's handler
 * produces.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductDetails

internal class FavoriteClickedReference(private val receiver: ShopFragment) : Function2<ProductDetails, Int, Boolean> {
    override fun invoke(p1: ProductDetails, p2: Int): Boolean {
        return callOnFavoriteClicked(p1, p2)
    }

    fun callOnFavoriteClicked(productDetails: ProductDetails, pos: Int): Boolean {
        return receiver.onFavoriteClicked(productDetails, pos)
    }
}
