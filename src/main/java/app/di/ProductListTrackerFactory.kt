package app.di

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import app.tracking2.ProductListTracker

internal class ProductListTrackerFactory {
    /**
     * Unlike ProductTracker, ProductListTracker takes no AnalyticsLogger; adding one to it means
     * adding a lookup here.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = ProductListTracker(
        insiderTracker = scope.e(InsiderTracker::class, null, null) as InsiderTracker,
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        appsFlyerEventTracker = scope.e(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
    )
}
