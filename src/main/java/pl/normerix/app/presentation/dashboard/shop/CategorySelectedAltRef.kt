/*
 * Wraps categorySelected of one bound ShopFragment as a one-argument function value, whose invoke
 * forwards the ShopCategory to that fragment.
 */
package pl.normerix.app.presentation.dashboard.shop

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import pl.normerix.app.data.entities.ShopCategory

/** Bound reference to [ShopFragment.categorySelected]. */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class CategorySelectedAltRef internal constructor(
    receiver: Any,
) : FunctionReferenceImpl(1, receiver, ShopFragment::class.java, "categorySelected", "categorySelected(Lpl/normerix/app/data/entities/ShopCategory;)V", 0), Function1<ShopCategory, Unit> {

    /**
     * The receiver is cast on every call, so a receiver that is not a ShopFragment fails with
     * ClassCastException here, not at construction.
     */
    fun dispatch(p0: ShopCategory) {
        (receiver as ShopFragment).categorySelected(p0)
    }

    override fun invoke(p0: ShopCategory) {
        dispatch(p0)
    }
}
