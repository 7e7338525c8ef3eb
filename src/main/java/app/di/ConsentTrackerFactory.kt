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
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = ConsentTracker(
        insiderTracker = scope.e(InsiderTracker::class, null, null) as InsiderTracker,
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.e(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
