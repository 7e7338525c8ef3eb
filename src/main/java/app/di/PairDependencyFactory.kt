/*
 * Builds a PromotionTracker from the scope's FirebaseTracker and AnalyticsBundleFactory, ignoring
 * the params holder.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import app.promotions.PromotionTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PairDependencyFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val firebaseTracker = scope.get<FirebaseTracker>(qualifier = null, parameters = null)
        val analyticsBundleFactory = scope.get<AnalyticsBundleFactory>(qualifier = null, parameters = null)
        // Tracker first and bundle factory second, the same order DependencyPairFactory uses for
        // DependencyPair.
        return PromotionTracker(firebaseTracker, analyticsBundleFactory)
    }
}
