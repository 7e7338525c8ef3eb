package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.CardNumberHasher
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import catalog.CatalogRepository
import session.AppSessionConfigProvider

/**
 * CatalogRepository is the only type built here that takes CardNumberHasher and
 * AppSessionConfigProvider.
 */
internal class CatalogRepositoryFactory {
    /**
     * The sessionConfigProvider parameter receives an AppSessionConfigProvider; each cast throws
     * ClassCastException if the lookup returns another type.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = CatalogRepository(
        insiderTracker = scope.e(InsiderTracker::class, null, null) as InsiderTracker,
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.e(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        cardNumberHasher = scope.e(CardNumberHasher::class, null, null) as CardNumberHasher,
        sessionConfigProvider = scope.e(AppSessionConfigProvider::class, null, null) as AppSessionConfigProvider,
        appsFlyerEventTracker = scope.e(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
    )
}
