/*
 * Fetches a FeaturedProductsContentOptimizer from the Koin scope of the given component when
 * invoked, so the dependency is resolved only on first use and not when this object is built.
 */
package pl.normerix.app.presentation.product

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer

class FeaturedProductsOptimizerGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> FeaturedProductsContentOptimizer {

    /**
     * Each call repeats the Koin lookup; whether it returns the same instance depends on how the
     * definition is declared, and a missing definition makes get throw.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FeaturedProductsContentOptimizer = callbacks.getKoinScope().get(
        FeaturedProductsContentOptimizer::class,
        qualifier,
        parametersProducer
    )
}
