package pl.normerix.app.presentation.dashboard.shop

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

import pl.normerix.app.data.entities.ProductDetails

/** Bound reference to [ShopFragment.navToProduct]. */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class NavigateToProductRef internal constructor(
    receiver: Any,
) : FunctionReferenceImpl(2, receiver, ShopFragment::class.java, "navToProduct", "navToProduct(Lpl/normerix/app/data/entities/ProductDetails;I)V", 0), Function2<ProductDetails, Int, Unit> {

    /**
     * Both arguments are forwarded in order, unchanged; the receiver cast fails here if the
     * receiver is not a ShopFragment.
     */
    fun dispatch(p0: ProductDetails, p1: Int) {
        (receiver as ShopFragment).navToProduct(p0, p1)
    }

    override fun invoke(p0: ProductDetails, p1: Int) {
        dispatch(p0, p1)
    }
}
