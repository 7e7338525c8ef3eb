package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import app.delve.DelveEventTracker
import orders.OrderRepository

/**
 * Builds an OrderRepository; all six dependencies it receives are trackers or analytics helpers.
 */
internal class OrderServiceFactory {
    /**
     * A missing or mistyped dependency fails here, when the repository is built, rather than when
     * it is first used.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = OrderRepository(
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.e(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        insiderTracker = scope.e(InsiderTracker::class, null, null) as InsiderTracker,
        delveEventTracker = scope.e(DelveEventTracker::class, null, null) as DelveEventTracker,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        appsFlyerEventTracker = scope.e(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
    )
}
