package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.CartOrderListener
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.account.AccountPrefs
import app.appsflyer.AppsFlyerEventTracker
import analytics.tracking.CheckoutTracker
import app.delve.DelveEventTracker

/**
 * Builds a CheckoutTracker, which takes the widest set of trackers of any factory here, plus
 * AccountPrefs.
 */
internal class CompositeServiceFactory {
    /**
     * Each call constructs a new instance; a lookup that returns another type makes its cast throw
     * ClassCastException.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = CheckoutTracker(
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.e(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        insiderTracker = scope.e(InsiderTracker::class, null, null) as InsiderTracker,
        cartOrderListener = scope.e(CartOrderListener::class, null, null) as CartOrderListener,
        delveEventTracker = scope.e(DelveEventTracker::class, null, null) as DelveEventTracker,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        appsFlyerEventTracker = scope.e(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
        accountPrefs = scope.e(AccountPrefs::class, null, null) as AccountPrefs,
    )
}
