/*
 * Builds app.tracking3.ConsentTracker from the scope's Insider, Firebase, logger and bundle
 * services, all passed by position.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.tracking3.ConsentTracker

/**
 * WidgetDataFactory builds the analytics ConsentTracker instead, with AccountPrefs in place of
 * InsiderTracker, so the two factories produce different types.
 */
internal class ConsentTrackerFactory {
    /**
     * The import picks app.tracking3.ConsentTracker, not analytics.ConsentTracker; swapping the import
     * changes which type is built.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = ConsentTracker(
        scope.get<Any>(InsiderTracker::class, null, null) as InsiderTracker,
        scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        scope.get<Any>(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
