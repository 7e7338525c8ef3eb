/*
 * Hands a nullable String and a ProductOfferSource to FavoritesFragment.navigateToSupplierInfo;
 * SupplierInfoNavigationRef uses the same target.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductOfferSource

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class SupplierInfoNavigationAltRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        FavoritesFragment::class.java,
        "navigateToSupplierInfo",
        "navigateToSupplierInfo(Ljava/lang/String;Lpl/normerix/app/data/entities/ProductOfferSource;)V",
        0,
    ),
    Function2<String?, ProductOfferSource, Unit> {
    /**
     * A null first argument is passed through as is, and handling it is left to the fragment.
     */
    override fun invoke(
        p1: String?,
        p2: ProductOfferSource,
    ) {
        invokeTarget1(p1, p2)
    }

    /**
     * Casts the receiver on each call, so a wrong type throws ClassCastException.
     */
    fun invokeTarget1(
        p1: String?,
        p2: ProductOfferSource,
    ) {
        (receiver as FavoritesFragment).navigateToSupplierInfo(p1, p2)
    }
}
