package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import app.tracking.ProductTracker

internal class PairedServiceFactory {
    /**
     * Builds a ProductTracker from the Firebase tracker, logger and bundle factory; the result is
     * typed Any, so callers must cast it.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = ProductTracker(
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.e(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
