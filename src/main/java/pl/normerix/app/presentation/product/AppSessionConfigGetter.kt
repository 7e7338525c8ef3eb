/*
 * Fetches an AppSessionConfig from the Koin scope of the given component each time it is invoked,
 * so the lookup waits until first use instead of running at construction.
 */
package pl.normerix.app.presentation.product

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.data.entities.AppSessionConfig

class AppSessionConfigGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> AppSessionConfig {

    /**
     * Qualifier and parameter producer go straight to Koin's get, which throws when no matching
     * definition exists rather than returning null.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppSessionConfig = callbacks.getKoinScope().get(
        AppSessionConfig::class,
        qualifier,
        parametersProducer
    )
}
