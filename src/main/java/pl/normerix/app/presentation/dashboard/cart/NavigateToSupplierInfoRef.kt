/*
 * Binds CartFragment.navigateToSupplierInfo to one fragment as a function of a nullable String and
 * a ProductOfferSource.
 */
package pl.normerix.app.presentation.dashboard.cart

import kotlin.jvm.internal.FunctionReference
import pl.normerix.app.data.entities.ProductOfferSource

/**
 * The first argument is nullable and is forwarded unchanged when null. The ProductOfferSource is
 * not nullable.
 */
private class NavigateToSupplierInfoRef(receiver: Any?) :
    FunctionReference(
        2,
        receiver,
        CartFragment::class.java,
        "navigateToSupplierInfo",
        "navigateToSupplierInfo(Ljava/lang/String;Lpl/normerix/app/data/entities/ProductOfferSource;)V",
        0
    ),
    Function2<String?, ProductOfferSource, Unit> {
    fun invokeNavigateToSupplierInfo(p1: String?, p2: ProductOfferSource) {
        (this.receiver as CartFragment).navigateToSupplierInfo(p1, p2)
    }

    override fun invoke(p1: String?, p2: ProductOfferSource) {
        invokeNavigateToSupplierInfo(p1, p2)
    }
}
