package pl.normerix.app.presentation.dashboard.shop

import analytics.TrackingProductItemListId
import analytics.TrackingProductItemListName
import pl.normerix.app.data.entities.ProductDetails

/**
 * List id and name are optional and passed on as is, including null. The Boolean returned is the
 * fragment's result, unchanged.
 */
internal class FavoriteActionSignedInReference(private val receiver: ShopFragment) :
    Function4<ProductDetails, Int, TrackingProductItemListId?, TrackingProductItemListName?, Boolean> {
    override fun invoke(
        p1: ProductDetails,
        p2: Int,
        p3: TrackingProductItemListId?,
        p4: TrackingProductItemListName?,
    ): Boolean {
        return callOnFavoriteActionSignedIn(p1, p2, p3, p4)
    }

    fun callOnFavoriteActionSignedIn(
        product: ProductDetails,
        position: Int,
        listId: TrackingProductItemListId?,
        listName: TrackingProductItemListName?,
    ): Boolean {
        return receiver.onFavoriteActionSignedIn(product, position, listId, listName)
    }
}
