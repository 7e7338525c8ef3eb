/*
 * Wraps a Koin lookup of WishlistContentOptimizer as a no-argument function. On each invoke it
 * resolves through the given ComponentCallbacks' scope with the optional qualifier and parameter
 * producer.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.favorites

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import pl.normerix.app.data.entities.tracking.WishlistContentOptimizer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WishlistContentOptimizerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<Any?> {

    /**
     * Callers cast the Any? result, and no instance is cached here.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get(
        WishlistContentOptimizer::class,
        qualifier,
        parametersProducer,
    )
}
