/*
 * Builds a HomeTracker from four analytics collaborators resolved from the Koin scope, ignoring
 * the params holder.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking.HomeTracker

class TrackingAggregatorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val firebaseTracker = scope.get<FirebaseTracker>(qualifier = null, parameters = null)
        val analyticsLogger = scope.get<AnalyticsLogger>(qualifier = null, parameters = null)
        val insiderTracker = scope.get<InsiderTracker>(qualifier = null, parameters = null)
        val analyticsBundleFactory = scope.get<AnalyticsBundleFactory>(qualifier = null, parameters = null)
        // Arguments are positional: FirebaseTracker, AnalyticsLogger, InsiderTracker, then
        // AnalyticsBundleFactory. These are the same first four that FullTrackerFactory passes to
        // WishlistTracker, so reordering them in one factory does not change the other.
        return HomeTracker(firebaseTracker, analyticsLogger, insiderTracker, analyticsBundleFactory)
    }
}
