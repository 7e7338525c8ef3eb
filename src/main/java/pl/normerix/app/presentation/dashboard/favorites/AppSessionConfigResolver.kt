/*
 * Wraps a Koin lookup of AppSessionConfig as a no-argument function. Each time it is invoked, it
 * resolves through the scope of the given ComponentCallbacks.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.favorites

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import pl.normerix.app.data.entities.AppSessionConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppSessionConfigResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<Any?> {

    /**
     * The result is typed Any?, so callers must cast it. Koin's get throws if no definition
     * matches.
     */
    override fun invoke(): Any? = callbacks.getKoinScope().get(
        AppSessionConfig::class,
        qualifier,
        parametersProducer,
    )
}
