/*
 * Builds a CatalogRepository from seven analytics, hashing and session services found in the Koin
 * scope. Each is resolved by class with no qualifier, then cast from Any to its type. A missing
 * definition makes scope.get throw, and a differently typed binding makes the cast throw
 * ClassCastException.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.CardNumberHasher
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import catalog.CatalogRepository
import session.AppSessionConfigProvider

internal class CatalogRepositoryFactory {
    /**
     * All arguments are named, so their order here does not have to match the constructor.
     */
    fun create(scope: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder): Any = CatalogRepository(
        insiderTracker = scope.get<Any>(InsiderTracker::class, null, null) as InsiderTracker,
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.get<Any>(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        analyticsBundleFactory = scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        cardNumberHasher = scope.get<Any>(CardNumberHasher::class, null, null) as CardNumberHasher,
        sessionConfigProvider = scope.get<Any>(AppSessionConfigProvider::class, null, null) as AppSessionConfigProvider,
        appsFlyerEventTracker = scope.get<Any>(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
    )
}
