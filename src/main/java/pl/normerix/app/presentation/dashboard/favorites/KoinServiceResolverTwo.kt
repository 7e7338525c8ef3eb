/*
 * Wraps resolution of ProductAnalyticsTracker from the Koin scope of the given ComponentCallbacks
 * as a callable, so nothing is looked up until invoke runs.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.favorites

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import app.analytics.ProductAnalyticsTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinServiceResolverTwo(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<Any?> {

    /**
     * Koin's get throws when no matching definition exists, so a failure surfaces at the call.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get(
        ProductAnalyticsTracker::class,
        qualifier,
        parametersProducer,
    )
}
