/*
 * Holds a function reference to ProductFragment.navigateToOmnibus that takes an OmnibusEvent. The
 * arity 1, name and JVM signature given to FunctionReferenceImpl describe that target, and invoke
 * passes the event through navigate.
 */
package pl.normerix.app.presentation.product

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class OmnibusNavigationFunction internal constructor(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ProductFragment::class.java,
        "navigateToOmnibus",
        "navigateToOmnibus(Lpl/normerix/app/presentation/common/components/products/omnibus/OmnibusEvent;)V",
        0
    ),
    Function1<OmnibusEvent, Unit> {

    /**
     * The receiver is cast when the callback fires, so a wrong receiver type surfaces only then
     * and not at construction.
     */
    fun navigate(p0: OmnibusEvent) {
        (receiver as ProductFragment).navigateToOmnibus(p0)
    }

    override fun invoke(p0: OmnibusEvent) {
        navigate(p0)
    }
}
