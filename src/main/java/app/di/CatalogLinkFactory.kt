/*
 * Builds a SignUpTracker wired to the scope's InsiderTracker and AppsFlyerEventTracker.
 */
package app.di

import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import app.signup.tracking.SignUpTracker

internal class CatalogLinkFactory {
    /**
     * The named first argument must stay first, because a positional argument follows it.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = SignUpTracker(
        insiderTracker = scope.get<Any>(InsiderTracker::class, null, null) as InsiderTracker,
        scope.get<Any>(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
    )
}
