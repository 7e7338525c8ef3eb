/*
 * Defers a Koin lookup of ScreenTracker behind a no-argument function. Whenever it is invoked, it
 * resolves through the ComponentCallbacks' scope with the optional qualifier and parameters.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.favorites

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import app.analytics2.ScreenTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinServiceResolverOne(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<Any?> {

    /**
     * The result is returned as Any?, so callers must cast it.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get(
        ScreenTracker::class,
        qualifier,
        parametersProducer,
    )
}
