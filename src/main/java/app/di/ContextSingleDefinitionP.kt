/*
 * Builds a DeepLinkLauncher around the Context that the Koin scope resolves; get() throws if no
 * Context is bound.
 */
package app.di

import android.content.Context
import app.deeplink.DeepLinkLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Single definition
 */
internal fun Scope.definitionWithAnalyticsP(params: ParametersHolder): DeepLinkLauncher {
        val single: Context = get()
        return DeepLinkLauncher(single)
    }
