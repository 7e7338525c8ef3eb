/*
 * Exposes a deferred Koin lookup of FeaturedProductsContentOptimizer as a no-argument function.
 * Each invoke goes through the ComponentCallbacks' Koin scope with the stored qualifier and
 * parameter producer.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.favorites

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FeaturedProductsContentOptimizerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<Any?> {
    /**
     * Nothing is cached here, so repeated calls return whatever the Koin definition yields.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get(
        FeaturedProductsContentOptimizer::class,
        qualifier,
        parametersProducer,
    )
}
