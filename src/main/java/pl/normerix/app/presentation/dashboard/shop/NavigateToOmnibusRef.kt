/*
 * Wraps navigateToOmnibus of one ShopFragment as a function value taking an OmnibusEvent, with
 * invoke routed through dispatch.
 */
package pl.normerix.app.presentation.dashboard.shop

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/** Bound reference to [ShopFragment.navigateToOmnibus]. */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class NavigateToOmnibusRef internal constructor(
    receiver: Any,
) : FunctionReferenceImpl(1, receiver, ShopFragment::class.java, "navigateToOmnibus", "navigateToOmnibus(Lpl/normerix/app/presentation/common/components/products/omnibus/OmnibusEvent;)V", 0), Function1<OmnibusEvent, Unit> {

    /**
     * A wrong receiver type is caught only by this cast, at call time rather than when the
     * reference is built.
     */
    fun dispatch(p0: OmnibusEvent) {
        (receiver as ShopFragment).navigateToOmnibus(p0)
    }

    override fun invoke(p0: OmnibusEvent) {
        dispatch(p0)
    }
}
