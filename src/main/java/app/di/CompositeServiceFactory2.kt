/*
 * Koin factory lambda that resolves four collaborators from the scope and builds a ScreenTracker
 * from them. The params holder is ignored, and the result is typed Any, so whoever registers it
 * must cast.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import analytics.PageNames
import app.analytics2.ScreenNameRegistry
import app.analytics2.ScreenTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CompositeServiceFactory2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val screenNameRegistry = scope.get<ScreenNameRegistry>(qualifier = null, parameters = null)
        val firebaseTracker = scope.get<FirebaseTracker>(qualifier = null, parameters = null)
        val analyticsBundleFactory = scope.get<AnalyticsBundleFactory>(qualifier = null, parameters = null)
        val pageNames = scope.get<PageNames>(qualifier = null, parameters = null)
        // Arguments are positional and must follow the ScreenTracker constructor order; each get
        // above throws if Koin has no definition for that type.
        return ScreenTracker(screenNameRegistry, firebaseTracker, analyticsBundleFactory, pageNames)
    }
}
