/*
 * Fetches a ProductDetailsContentOptimizer from the Koin scope of the given component on
 * invocation, so resolution happens on first use rather than at construction.
 */
package pl.normerix.app.presentation.product

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.data.entities.tracking.ProductDetailsContentOptimizer

class ProductDetailsOptimizerGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> ProductDetailsContentOptimizer {

    /**
     * Each invocation performs a fresh Koin lookup; whether the result is shared depends on the
     * module definition, and a missing definition makes get throw.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProductDetailsContentOptimizer = callbacks.getKoinScope().get(
        ProductDetailsContentOptimizer::class,
        qualifier,
        parametersProducer
    )
}
