/*
 * Builds an AppsFlyerEventTracker from the scope's Context and AccountPrefs; several other
 * factories here request this type from the scope.
 */
package app.di

import android.content.Context
import app.account.AccountPrefs
import app.appsflyer.AppsFlyerEventTracker

internal class ContextStoreFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = AppsFlyerEventTracker(
        context = scope.get<Any>(Context::class, null, null) as Context,
        scope.get<Any>(AccountPrefs::class, null, null) as AccountPrefs,
    )
}
