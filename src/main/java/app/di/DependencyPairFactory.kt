/*
 * Resolves FirebaseTracker and AnalyticsBundleFactory from the Koin scope and passes them, in that
 * order, to a new DependencyPair; the params holder is unused.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import reporting.DependencyPair
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DependencyPairFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val firebaseTracker = scope.get<FirebaseTracker>(qualifier = null, parameters = null)
        val analyticsBundleFactory = scope.get<AnalyticsBundleFactory>(qualifier = null, parameters = null)
        // PairDependencyFactory takes the same two inputs in the same order but builds a
        // PromotionTracker instead.
        return DependencyPair(firebaseTracker, analyticsBundleFactory)
    }
}
