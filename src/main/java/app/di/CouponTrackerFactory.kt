/*
 * Builds a CouponTracker from the scope's FirebaseTracker, AnalyticsLogger and
 * AnalyticsBundleFactory.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import app.coupons.CouponTracker

internal class CouponTrackerFactory {
    /**
     * Only the first argument is named; the two positional ones must follow in constructor order.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = CouponTracker(
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        scope.get<Any>(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
