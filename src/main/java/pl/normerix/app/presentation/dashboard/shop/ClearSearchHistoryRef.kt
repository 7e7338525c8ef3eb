/*
 * Turns clearSearchHistory of a bound ShopFragment into a no-argument function value; arity 0 and
 * the ()V descriptor match Function0 returning Unit.
 */
package pl.normerix.app.presentation.dashboard.shop

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ShopFragment.clearSearchHistory]. */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class ClearSearchHistoryRef internal constructor(
    receiver: Any,
) : FunctionReferenceImpl(0, receiver, ShopFragment::class.java, "clearSearchHistory", "clearSearchHistory()V", 0), Function0<Unit> {

    /**
     * Throws ClassCastException if the receiver is not a ShopFragment.
     */
    fun dispatch() {
        (receiver as ShopFragment).clearSearchHistory()
    }

    override fun invoke() {
        dispatch()
    }
}
