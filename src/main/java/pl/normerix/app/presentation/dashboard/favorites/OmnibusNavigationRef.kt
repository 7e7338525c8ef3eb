/*
 * Bound reference that hands each OmnibusEvent to FavoritesFragment.navigateToOmnibus through
 * invoke and invokeTarget1.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

/**
 * Arity 1 and a descriptor with a void result describe navigateToOmnibus taking a single
 * OmnibusEvent.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class OmnibusNavigationRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "navigateToOmnibus",
        "navigateToOmnibus(Lpl/normerix/app/presentation/common/components/products/omnibus/OmnibusEvent;)V",
        0,
    ),
    Function1<OmnibusEvent, Unit> {
    override fun invoke(p1: OmnibusEvent) {
        invokeTarget1(p1)
    }

    /**
     * A receiver that is not a FavoritesFragment throws ClassCastException here.
     */
    fun invokeTarget1(p1: OmnibusEvent) {
        (receiver as FavoritesFragment).navigateToOmnibus(p1)
    }
}
