/*
 * Adapts a four-argument favorite action to HomeFragment.onFavoriteActionSignedIn, so a caller can
 * hold it as a plain function type.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.tracking.TrackingProductItemListId
import pl.normerix.app.data.tracking.TrackingProductItemListName

internal class FavoriteActionAdapter(
    private val receiver: HomeFragment,
) : (ProductDetails, Int, TrackingProductItemListId?, TrackingProductItemListName?) -> Boolean {
    override fun invoke(
        product: ProductDetails,
        position: Int,
        listId: TrackingProductItemListId?,
        listName: TrackingProductItemListName?,
    ): Boolean {
        // The Boolean comes straight from the fragment, and a null list id or name is passed on as
        // null, not replaced.
        return receiver.onFavoriteActionSignedIn(
            product,
            position,
            listId,
            listName,
        )
    }
}
