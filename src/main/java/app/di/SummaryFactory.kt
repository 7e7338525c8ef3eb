/*
 * Builds a ScratchAnalytics from the scope's FirebaseTracker and AnalyticsBundleFactory, with the
 * Firebase argument named and the bundle factory passed second by position.
 */
package app.di

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import app.scratch2.ScratchAnalytics

internal class SummaryFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = ScratchAnalytics(
        firebaseTracker = scope.get<Any>(FirebaseTracker::class, null, null) as FirebaseTracker,
        scope.get<Any>(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
