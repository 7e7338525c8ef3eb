/*
 * Builds analytics.ConsentTracker from the scope's FirebaseTracker, AnalyticsLogger,
 * AnalyticsBundleFactory and AccountPrefs.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.ConsentTracker
import analytics.FirebaseTracker
import app.account.AccountPrefs

internal class WidgetDataFactory {
    /**
     * This is the analytics package's ConsentTracker, not the one ConsentTrackerFactory builds,
     * and it takes AccountPrefs where that one takes InsiderTracker.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = ConsentTracker(
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        scope.get<Any>(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        scope.get<Any>(AccountPrefs::class, null, null) as AccountPrefs,
    )
}
