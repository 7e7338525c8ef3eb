/*
 * Builds a CheckoutTracker from eight services in the Koin scope. They cover Firebase, Insider,
 * AppsFlyer and Delve tracking, plus a CartOrderListener and AccountPrefs. Each is resolved by
 * class with no qualifier and cast back from Any.
 */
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

internal class CompositeServiceFactory {
    /**
     * Only the first and third arguments are named. Positional arguments follow them, so they must
     * keep their constructor positions, and these lines cannot be reordered freely.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = CheckoutTracker(
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        scope.get<Any>(AnalyticsLogger::class, null, null) as AnalyticsLogger,
        insiderTracker = scope.get<Any>(InsiderTracker::class, null, null) as InsiderTracker,
        scope.get<Any>(CartOrderListener::class, null, null) as CartOrderListener,
        scope.get<Any>(DelveEventTracker::class, null, null) as DelveEventTracker,
        scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
        scope.get<Any>(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
        scope.get<Any>(AccountPrefs::class, null, null) as AccountPrefs,
    )
}
