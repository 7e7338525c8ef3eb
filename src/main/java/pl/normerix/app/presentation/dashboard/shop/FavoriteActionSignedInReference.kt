/*
 * Adapts ShopFragment.onFavoriteActionSignedIn to a four-argument function and hands back its
 * Boolean result unchanged.
 */
package pl.normerix.app.presentation.dashboard.shop

import analytics.PageType
import analytics.RecommendationPlacement
import pl.normerix.app.data.entities.ProductDetails

internal class FavoriteActionSignedInReference(private val receiver: ShopFragment) :
    Function4<ProductDetails, Int, PageType?, RecommendationPlacement?, Boolean> {
    override fun invoke(
        p1: ProductDetails,
        p2: Int,
        p3: PageType?,
        p4: RecommendationPlacement?,
    ): Boolean {
        return callOnFavoriteActionSignedIn(p1, p2, p3, p4)
    }

    /**
     * The last two arguments may be null and are forwarded as they arrive, along with the product
     * and its position.
     */
    fun callOnFavoriteActionSignedIn(
        product: ProductDetails,
        position: Int,
        listId: PageType?,
        listName: RecommendationPlacement?,
    ): Boolean {
        return receiver.onFavoriteActionSignedIn(product, position, listId, listName)
    }
}
