package app.di

import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import app.signup.tracking.SignUpTracker

internal class CatalogLinkFactory {
    /**
     * Builds a SignUpTracker that receives only the Insider and AppsFlyer trackers.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = SignUpTracker(
        insiderTracker = scope.e(InsiderTracker::class, null, null) as InsiderTracker,
        appsFlyerEventTracker = scope.e(AppsFlyerEventTracker::class, null, null) as AppsFlyerEventTracker,
    )
}
