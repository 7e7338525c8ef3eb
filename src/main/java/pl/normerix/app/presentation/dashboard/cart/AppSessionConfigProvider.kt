package pl.normerix.app.presentation.dashboard.cart

import android.content.ComponentCallbacks
import pl.normerix.app.data.entities.AppSessionConfig

/**
 * Nothing is cached here, so every invoke repeats the lookup with the same qualifier and
 * parameters.
 */
class AppSessionConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ld.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> AppSessionConfig {
    // Resolves the dependency from the scope bound to the callbacks.
    override fun invoke(): AppSessionConfig = rd.a_2.a(callbacks).e(
        AppSessionConfig::class,
        qualifier,
        parameters,
    )
}
