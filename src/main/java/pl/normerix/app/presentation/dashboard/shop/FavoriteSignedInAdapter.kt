/*
 * Exposes ShopFragment.onFavoriteActionSignedIn as a four-argument function. The product, the Int
 * and the nullable page type and placement are handed over in order, and the fragment's Boolean is
 * returned as is.
 */
package pl.normerix.app.presentation.dashboard.shop

import pl.normerix.app.data.entities.ProductDetails
import analytics.PageType
import analytics.RecommendationPlacement

class FavoriteSignedInAdapter(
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
    ): Boolean = receiver.onFavoriteActionSignedIn(p1, p2, p3, p4)
}
