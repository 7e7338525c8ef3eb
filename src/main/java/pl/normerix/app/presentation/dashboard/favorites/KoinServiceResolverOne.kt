package pl.normerix.app.presentation.dashboard.favorites

import android.content.ComponentCallbacks
import app.analytics2.ScreenTracker

class KoinServiceResolverOne(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parametersProducer: Function0<*>?,
) : Function0<Any?> {

    /**
     * Returns Any?, so callers must cast to ScreenTracker; qualifier and parameters pass through
     * unchanged.
     */
    override fun invoke(): Any? = rd.a_2.a(callbacks).e(
        ScreenTracker::class,
        qualifier,
        parametersProducer,
    )
}
