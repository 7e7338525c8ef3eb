package app.di

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import app.scratch2.ScratchAnalytics

internal class SummaryFactory {
    /**
     * ScratchAnalytics gets only the Firebase tracker and the bundle factory, with no logger.
     */
    fun create(scope: Nd.a_2, it: Kd.a_2): Any = ScratchAnalytics(
        firebaseTracker = scope.e(FirebaseTracker::class, null, null) as FirebaseTracker,
        analyticsBundleFactory = scope.e(AnalyticsBundleFactory::class, null, null) as AnalyticsBundleFactory,
    )
}
