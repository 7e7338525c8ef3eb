/*
 * Fetches a ScreenTracker from the Koin scope of the given component when invoked, so resolution
 * waits until first use.
 */
package pl.normerix.app.presentation.product

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.analytics2.ScreenTracker

class TrackingServiceGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> ScreenTracker {

    /**
     * Each call repeats the Koin lookup; instance sharing depends on the definition, and a missing
     * definition makes get throw.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ScreenTracker = callbacks.getKoinScope().get(
        ScreenTracker::class,
        qualifier,
        parametersProducer
    )
}
