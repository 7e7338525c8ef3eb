/*
 * Lets query text be passed as a one-argument function that calls enterQuery on the bound
 * ShopFragment.
 */
package pl.normerix.app.presentation.dashboard.shop

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [ShopFragment.enterQuery]. */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class EnterQueryRef internal constructor(
    receiver: Any,
) : FunctionReferenceImpl(1, receiver, ShopFragment::class.java, "enterQuery", "enterQuery(Ljava/lang/String;)V", 0), Function1<String, Unit> {

    /**
     * The cast runs on each call, so any receiver that is not a ShopFragment throws here.
     */
    fun dispatch(p0: String) {
        (receiver as ShopFragment).enterQuery(p0)
    }

    override fun invoke(p0: String) {
        dispatch(p0)
    }
}
