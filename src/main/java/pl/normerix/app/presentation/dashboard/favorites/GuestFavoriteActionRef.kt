/*
 * Exposes FavoritesFragment.onFavoriteActionGuest as a (ProductDetails, Int) -> Boolean callback.
 * The Boolean returned by the fragment, marked Z in the descriptor, is passed straight back to the
 * caller.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductDetails

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class GuestFavoriteActionRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        FavoritesFragment::class.java,
        "onFavoriteActionGuest",
        "onFavoriteActionGuest(Lpl/normerix/app/data/entities/ProductDetails;I)Z",
        0,
    ),
    Function2<ProductDetails, Int, Boolean> {
    override fun invoke(
        p1: ProductDetails,
        p2: Int,
    ): Boolean = invokeTarget1(p1, p2)

    /**
     * No default is substituted, so the result is exactly the fragment's.
     */
    fun invokeTarget1(
        p1: ProductDetails,
        p2: Int,
    ): Boolean = (receiver as FavoritesFragment).onFavoriteActionGuest(p1, p2)
}
