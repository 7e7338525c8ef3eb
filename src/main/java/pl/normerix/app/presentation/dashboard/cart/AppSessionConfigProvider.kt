/*
 * Supplies an AppSessionConfig from the Koin scope of the given ComponentCallbacks, forwarding the
 * optional qualifier and parameter factory.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.cart

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import pl.normerix.app.data.entities.AppSessionConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Nothing is cached here; each invoke performs a fresh lookup, and the scope's definition decides
 * whether the same instance returns.
 */
class AppSessionConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AppSessionConfig {
    // Resolves the dependency from the scope bound to the callbacks.
    override fun invoke(): AppSessionConfig = callbacks.getKoinScope().get(
        AppSessionConfig::class,
        qualifier,
        parameters,
    )
}
