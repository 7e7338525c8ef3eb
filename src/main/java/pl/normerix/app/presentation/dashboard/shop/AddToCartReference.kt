/*
 * Adapts ShopFragment.addToCart to a (ProductDetails, Int) -> Unit function, so the fragment's
 * handler can be passed where a lambda is expected.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductDetails

internal class AddToCartReference(private val receiver: ShopFragment) : Function2<ProductDetails, Int, Unit> {
    override fun invoke(p1: ProductDetails, p2: Int) {
        callAddToCart(p1, p2)
    }

    fun callAddToCart(productDetails: ProductDetails, position: Int) {
        receiver.addToCart(productDetails, position)
    }
}
