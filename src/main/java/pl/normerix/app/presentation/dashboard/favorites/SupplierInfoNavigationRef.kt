/*
 * Bound reference that lets FavoritesFragment.navigateToSupplierInfo serve as a (String?,
 * ProductOfferSource) -> Unit callback, keeping the argument order.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductOfferSource

/**
 * The descriptor's java.lang.String carries no nullability, while the Kotlin type accepts null.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class SupplierInfoNavigationRef(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        FavoritesFragment::class.java,
        "navigateToSupplierInfo",
        "navigateToSupplierInfo(Ljava/lang/String;Lpl/normerix/app/data/entities/ProductOfferSource;)V",
        0,
    ),
    Function2<String?, ProductOfferSource, Unit> {
    override fun invoke(
        p1: String?,
        p2: ProductOfferSource,
    ) {
        invokeTarget1(p1, p2)
    }

    /**
     * ClassCastException results if the receiver is not a FavoritesFragment.
     */
    fun invokeTarget1(
        p1: String?,
        p2: ProductOfferSource,
    ) {
        (receiver as FavoritesFragment).navigateToSupplierInfo(p1, p2)
    }
}
