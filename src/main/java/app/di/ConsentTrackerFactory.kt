package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import consent.ConsentTracker

internal class ConsentTrackerFactory {
    /**
     * The import picks consent.ConsentTracker, not analytics.ConsentTracker; swapping the import
     * changes which type is built.
     */
    fun create(scope: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): Any = ConsentTracker(
        insiderTracker = scope.get<Any>(InsiderTracker::class, null, null) as InsiderTracker,
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.get<Any>(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        analyticsBundleFactory = scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
