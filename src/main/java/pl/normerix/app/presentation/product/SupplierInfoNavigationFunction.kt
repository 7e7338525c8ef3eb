/*
 * Holds a function reference to ProductFragment.navigateToSupplierInfo, bound to a receiver, that
 * takes a nullable String and a ProductOfferSource. invoke forwards both through navigate, which
 * casts the receiver to ProductFragment.
 */
package pl.normerix.app.presentation.product

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.data.entities.ProductOfferSource

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class SupplierInfoNavigationFunction internal constructor(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        ProductFragment::class.java,
        "navigateToSupplierInfo",
        "navigateToSupplierInfo(Ljava/lang/String;Lpl/normerix/app/data/entities/ProductOfferSource;)V",
        0
    ),
    Function2<String?, ProductOfferSource, Unit> {

    /**
     * The String is nullable both here and in the Function2 type, so a null reaches the fragment
     * unchanged.
     */
    fun navigate(p0: String?, p1: ProductOfferSource) {
        (receiver as ProductFragment).navigateToSupplierInfo(p0, p1)
    }

    override fun invoke(p0: String?, p1: ProductOfferSource) {
        navigate(p0, p1)
    }
}
