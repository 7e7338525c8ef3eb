/*
 * Adapts ShopFragment.bestsellersProductSelected to an (Int, ProductDetails) -> Unit function;
 * unlike the add-to-cart adapter, the position comes first and the product second.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductDetails

internal class BestsellersProductSelectedReference(private val receiver: ShopFragment) : Function2<Int, ProductDetails, Unit> {
    override fun invoke(p1: Int, p2: ProductDetails) {
        callBestsellersProductSelected(p1, p2)
    }

    fun callBestsellersProductSelected(pos: Int, product: ProductDetails) {
        receiver.bestsellersProductSelected(pos, product)
    }
}
