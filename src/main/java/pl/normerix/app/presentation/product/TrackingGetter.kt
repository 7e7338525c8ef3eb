/*
 * Fetches a PermissionStateHolder from the Koin scope of the given component each time it is
 * invoked, deferring the lookup until the holder is first needed.
 */
package pl.normerix.app.presentation.product

import android.content.ComponentCallbacks
import app.notifications2.PermissionStateHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> PermissionStateHolder {

    /**
     * Qualifier and parameter producer are forwarded unchanged; Koin's get throws rather than
     * returning null when nothing matches.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PermissionStateHolder = callbacks.getKoinScope().get(
        PermissionStateHolder::class,
        qualifier,
        parametersProducer
    )
}
