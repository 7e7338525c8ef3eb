/*
 * Builds a ProductTracker from the scope's FirebaseTracker, AnalyticsLogger and
 * AnalyticsBundleFactory.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import app.tracking.ProductTracker

internal class PairedServiceFactory {
    /**
     * The named FirebaseTracker must stay first so the two positional arguments keep their places.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = ProductTracker(
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        scope.get<Any>(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
