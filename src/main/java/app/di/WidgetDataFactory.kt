package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.ConsentTracker
import analytics.FirebaseTracker
import app.account.AccountPrefs

internal class WidgetDataFactory {
    /**
     * This builds analytics.ConsentTracker, a different type from the consent.ConsentTracker that
     * ConsentTrackerFactory builds.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = ConsentTracker(
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsLogger = scope.e(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        accountPrefs = scope.e(AccountPrefs::class, null, null) as AccountPrefs,
    )
}
