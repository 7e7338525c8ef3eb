package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import app.coupons.CouponTracker

internal class CouponTrackerFactory {
    /**
     * CouponTracker uses only the Firebase tracker, logger and bundle factory; it receives no
     * Insider or AppsFlyer tracker.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = CouponTracker(
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.e(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
