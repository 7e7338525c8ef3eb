package pl.normerix.app.presentation.dashboard.favorites

import android.content.ComponentCallbacks
import app.analytics.ProductAnalyticsTracker

class KoinServiceResolverTwo(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parametersProducer: Function0<*>?,
) : Function0<Any?> {

    /**
     * Result is typed Any?; callers cast it to ProductAnalyticsTracker. Qualifier and parameters
     * pass straight through.
     */
    override fun invoke(): Any? = rd.a_2.a(callbacks).e(
        ProductAnalyticsTracker::class,
        qualifier,
        parametersProducer,
    )
}
