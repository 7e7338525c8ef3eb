/*
 * Wraps the scope's Insider SDK object in an InsiderTracker, which six other factories here
 * request.
 */
package app.di

import analytics.InsiderTracker
import com.useinsider.insider.Insider

internal class InsiderTrackerFactory {
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = InsiderTracker(
        insider = scope.get<Any>(Insider::class, null, null) as Insider,
    )
}
