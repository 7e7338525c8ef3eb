package pl.normerix.app.presentation.dashboard.favorites

import android.content.ComponentCallbacks
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer

class FeaturedProductsContentOptimizerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parametersProducer: Function0<*>?,
) : Function0<Any?> {
    /**
     * Returns Any?, so the FeaturedProductsContentOptimizer cast is the caller's job; a null
     * qualifier is passed on unchanged.
     */
    override fun invoke(): Any? = rd.a_2.a(callbacks).e(
        FeaturedProductsContentOptimizer::class,
        qualifier,
        parametersProducer,
    )
}
