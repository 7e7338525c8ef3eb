/*
 * Builds a ProductListTracker from the scope's Insider, Firebase, bundle and AppsFlyer services.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import app.tracking2.ProductListTracker

internal class ProductListTrackerFactory {
    /**
     * The two named arguments lead in constructor order. The bundle factory and AppsFlyer tracker
     * follow by position, so those two lines must stay in constructor order.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = ProductListTracker(
        insiderTracker = scope.get<Any>(InsiderTracker::class, null, null) as InsiderTracker,
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        scope.get<Any>(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
    )
}
