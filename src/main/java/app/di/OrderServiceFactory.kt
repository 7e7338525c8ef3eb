/*
 * Builds an OrderRepository from six tracking services in the Koin scope: Firebase, the analytics
 * logger, Insider, Delve, the bundle factory and AppsFlyer. Each comes from scope.get by class
 * with no qualifier, then is cast from Any.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import app.delve.DelveEventTracker
import orders.OrderRepository

internal class OrderServiceFactory {
    /**
     * Every argument is named, so these lines can be reordered without changing which dependency
     * reaches which parameter.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = OrderRepository(
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.get<Any>(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        insiderTracker = scope.get<Any>(InsiderTracker::class, null, null) as InsiderTracker,
        delveEventTracker = scope.get<Any>(DelveEventTracker::class, null, null) as DelveEventTracker,
        analyticsBundleFactory = scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        appsFlyerEventTracker = scope.get<Any>(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
    )
}
