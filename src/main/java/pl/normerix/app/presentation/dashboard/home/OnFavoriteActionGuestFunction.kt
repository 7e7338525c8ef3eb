/*
 * Presents HomeFragment.dispatchProductFavorite as a four-argument function returning Boolean,
 * taking product details, an Int and two optional tracking values. invoke delegates to the named
 * method, which forwards the stored fragment followed by all four arguments in order.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.tracking.TrackingProductItemListId
import pl.normerix.app.data.tracking.TrackingProductItemListName

internal class OnFavoriteActionGuestFunction(
    private val receiver: HomeFragment,
) : Function4<ProductDetails, Int, TrackingProductItemListId?, TrackingProductItemListName?, Boolean> {
    fun invokeOnFavoriteActionGuest(
        p1: ProductDetails,
        p2: Int,
        p3: TrackingProductItemListId?,
        p4: TrackingProductItemListName?,
    ): Boolean {
        // The Boolean result comes straight from dispatchProductFavorite, and null tracking id or
        // name values are forwarded as null without substitution.
        return HomeFragment.dispatchProductFavorite(
                receiver,
                p1,
                p2,
                p3,
                p4,
            )
    }

    override fun invoke(
        p1: ProductDetails,
        p2: Int,
        p3: TrackingProductItemListId?,
        p4: TrackingProductItemListName?,
    ): Boolean {
        return invokeOnFavoriteActionGuest(
                p1,
                p2,
                p3,
                p4,
            );
    }
}
