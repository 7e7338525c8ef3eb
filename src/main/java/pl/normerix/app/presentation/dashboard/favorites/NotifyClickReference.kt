/*
 * Adapts a FavoritesFragment to a single-argument ProductDetails callback that forwards the
 * product to FavoritesFragment.forwardProductSelect, with the fragment as receiver.
 */
package pl.normerix.app.presentation.dashboard.favorites

import pl.normerix.app.data.entities.ProductDetails

// Reference to FavoritesFragment.onNotifyClicked
internal class NotifyClickReference(
    private val receiver: FavoritesFragment,
) : Function1<ProductDetails, Unit> {

    override fun invoke(productDetails: ProductDetails) {
        FavoritesFragment.forwardProductSelect(
            receiver = receiver,
            original = productDetails,
        )
    }
}
