/*
 * Builds a DeepLinkManager from the scope's Context and AccountPrefs, resolving each by class
 * without a qualifier or parameters.
 */
package app.di

import android.content.Context
import app.account.AccountPrefs
import app.appsflyer.DeepLinkManager

internal class BootstrapFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = DeepLinkManager(
        context = scope.get<Any>(Context::class, null, null) as Context,
        scope.get<Any>(AccountPrefs::class, null, null) as AccountPrefs,
    )
}
