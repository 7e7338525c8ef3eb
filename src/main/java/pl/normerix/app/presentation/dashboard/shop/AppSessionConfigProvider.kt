/*
 * Supplies an AppSessionConfig from Koin each time it is invoked, using the scope tied to the
 * given ComponentCallbacks with the stored qualifier and parameters.
 */
package pl.normerix.app.presentation.dashboard.shop

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.data.entities.AppSessionConfig

class AppSessionConfigProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : Function0<AppSessionConfig> {
    /**
     * Each call repeats the lookup; the Koin definition decides whether the same instance comes
     * back.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppSessionConfig =
        callbacks.getKoinScope().get(AppSessionConfig::class, qualifier, parameters)
}
