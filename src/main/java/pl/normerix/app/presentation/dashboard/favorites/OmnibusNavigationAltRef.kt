/*
 * Forwards an OmnibusEvent to FavoritesFragment.navigateToOmnibus. It has the same owner, name and
 * descriptor as OmnibusNavigationRef, so both wrappers reach the same method.
 */
package pl.normerix.app.presentation.dashboard.favorites

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class OmnibusNavigationAltRef(receiver: Any?) :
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
     * The receiver is cast at call time, not at construction.
     */
    fun invokeTarget1(p1: OmnibusEvent) {
        (receiver as FavoritesFragment).navigateToOmnibus(p1)
    }
}
