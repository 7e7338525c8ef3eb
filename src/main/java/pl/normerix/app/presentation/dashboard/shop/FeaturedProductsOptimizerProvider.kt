/*
 * Supplies a FeaturedProductsContentOptimizer from Koin on each invocation, resolving it in the
 * scope that getKoinScope returns for the held ComponentCallbacks.
 */
package pl.normerix.app.presentation.dashboard.shop

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer

class FeaturedProductsOptimizerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : Function0<FeaturedProductsContentOptimizer> {
    /**
     * Qualifier and parameters may be null; with null, Koin uses the unqualified definition and
     * passes no injected parameters.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FeaturedProductsContentOptimizer =
        callbacks.getKoinScope().get(FeaturedProductsContentOptimizer::class, qualifier, parameters)
}
