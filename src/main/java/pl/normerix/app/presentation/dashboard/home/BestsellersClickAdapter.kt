/*
 * Passes a bestsellers product click, with its list position, straight to
 * HomeFragment.bestsellersProductClicked.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductDetails

internal class BestsellersClickAdapter(
    private val receiver: HomeFragment,
) : (position: Int, bestsellersProduct: ProductDetails) -> Unit {
    override fun invoke(position: Int, bestsellersProduct: ProductDetails) {
        // Arguments keep their order, and nothing is checked or changed.
        receiver.bestsellersProductClicked(position, bestsellersProduct)
    }
}
