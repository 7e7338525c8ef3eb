/*
 * Presents HomeFragment.dispatchProductFavoriteAdd as a Boolean-returning four-argument function
 * over product details, an Int and two nullable tracking values. invoke calls the named method,
 * which passes the stored fragment first and then the arguments in the order received.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.tracking.TrackingProductItemListId
import pl.normerix.app.data.tracking.TrackingProductItemListName

internal class OnFavoriteActionSignedInFunction(
    private val receiver: HomeFragment,
) : Function4<ProductDetails, Int, TrackingProductItemListId?, TrackingProductItemListName?, Boolean> {
    fun invokeOnFavoriteActionSignedIn(
        p1: ProductDetails,
        p2: Int,
        p3: TrackingProductItemListId?,
        p4: TrackingProductItemListName?,
    ): Boolean {
        // Whatever Boolean dispatchProductFavoriteAdd returns is returned unchanged, and absent
        // tracking id or name values reach it as null.
        return HomeFragment.dispatchProductFavoriteAdd(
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
        return invokeOnFavoriteActionSignedIn(
                p1,
                p2,
                p3,
                p4,
            );
    }
}
