package pl.normerix.app.presentation.dashboard.favorites

import android.content.ComponentCallbacks
import pl.normerix.app.data.entities.tracking.WishlistContentOptimizer

class WishlistContentOptimizerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parametersProducer: Function0<*>?,
) : Function0<Any?> {

    /**
     * Untyped result; callers cast to WishlistContentOptimizer. Qualifier and parameters are
     * forwarded as given.
     */
    override fun invoke(): Any? = rd.a_2.a(callbacks).e(
        WishlistContentOptimizer::class,
        qualifier,
        parametersProducer,
    )
}
