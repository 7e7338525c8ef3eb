/*
 * Fetches the FeaturedProductsContentOptimizer from Koin on each invoke, using the scope tied to
 * the supplied component callbacks.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.cart

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer

// Looks the optimizer up in the Koin scope of the given callbacks.
class FeaturedProductsOptimizerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FeaturedProductsContentOptimizer {
    override fun invoke(): FeaturedProductsContentOptimizer {
        // The scope is looked up per call, so the component's scope must still be open when this
        // runs.
        val resolveScope = callbacks.getKoinScope()
        // Whether repeated calls give one instance or new ones depends on how the type is declared
        // in Koin.
        return resolveScope.get<FeaturedProductsContentOptimizer>(
            FeaturedProductsContentOptimizer::class,
            qualifier,
            parameters
        )
    }
}
