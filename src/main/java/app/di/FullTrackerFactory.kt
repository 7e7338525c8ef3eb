/*
 * Assembles a WishlistTracker from six analytics collaborators resolved from the Koin scope,
 * ignoring the params holder. Any one missing definition makes the whole construction throw before
 * the tracker is built.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import app.tracking.wishlist.WishlistTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.lbx.LBXTracker

class FullTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val firebaseTracker = scope.get<FirebaseTracker>(qualifier = null, parameters = null)
        val analyticsLogger = scope.get<AnalyticsLogger>(qualifier = null, parameters = null)
        val insiderTracker = scope.get<InsiderTracker>(qualifier = null, parameters = null)
        val analyticsBundleFactory = scope.get<AnalyticsBundleFactory>(qualifier = null, parameters = null)
        // LbxTrackerFactory in this package builds this type from the analytics API, the site
        // preferences repository and account prefs, so resolving it can pull those in as well.
        val lbxTracker = scope.get<LBXTracker>(qualifier = null, parameters = null)
        val appsFlyerEventTracker = scope.get<AppsFlyerEventTracker>(qualifier = null, parameters = null)
        // The constructor takes its arguments positionally, so this order must match
        // WishlistTracker's parameter list. The first four are the same inputs HomeTracker
        // receives in TrackingAggregatorFactory, and LBXTracker and AppsFlyerEventTracker are
        // added after them.
        return WishlistTracker(firebaseTracker, analyticsLogger, insiderTracker, analyticsBundleFactory, lbxTracker, appsFlyerEventTracker)
    }
}
