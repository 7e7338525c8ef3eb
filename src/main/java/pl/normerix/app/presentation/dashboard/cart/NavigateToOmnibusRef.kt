/*
 * Binds CartFragment.navigateToOmnibus to one fragment as a one-argument function taking an
 * OmnibusEvent.
 */
package pl.normerix.app.presentation.dashboard.cart

import kotlin.jvm.internal.FunctionReference
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * Arity 1 matches the single OmnibusEvent parameter in the descriptor.
 */
private class NavigateToOmnibusRef(receiver: Any?) :
    FunctionReference(
        1,
        receiver,
        CartFragment::class.java,
        "navigateToOmnibus",
        "navigateToOmnibus(Lpl/normerix/app/presentation/common/components/products/omnibus/OmnibusEvent;)V",
        0
    ),
    Function1<OmnibusEvent, Unit> {
    /**
     * The receiver is cast on each call, so it must be a CartFragment.
     */
    fun invokeNavigateToOmnibus(p1: OmnibusEvent) {
        (this.receiver as CartFragment).navigateToOmnibus(p1)
    }

    override fun invoke(p1: OmnibusEvent) {
        invokeNavigateToOmnibus(p1)
    }
}
