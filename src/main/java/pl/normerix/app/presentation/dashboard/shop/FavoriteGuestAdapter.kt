/*
 * Exposes ShopFragment.onFavoriteActionGuest as a four-argument function. The product, the Int and
 * the optional page type and recommendation placement pass through in order, and the fragment's
 * Boolean result is returned.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductDetails
import analytics.PageType
import analytics.RecommendationPlacement

class FavoriteGuestAdapter(
    private val receiver: ShopFragment,
) : Function4<
    ProductDetails,
    Int,
    PageType?,
    RecommendationPlacement?,
    Boolean,
> {
    override fun invoke(
        p1: ProductDetails,
        p2: Int,
        p3: PageType?,
        p4: RecommendationPlacement?,
    ): Boolean = receiver.onFavoriteActionGuest(p1, p2, p3, p4)
}
