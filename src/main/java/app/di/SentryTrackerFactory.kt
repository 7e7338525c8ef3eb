/*
 * Constructs a SentryTracker with no arguments and takes nothing from the scope; unlike
 * SentryManager in ContextRepositoryFactory, it needs no Context.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.sentry.SentryTracker

class SentryTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return SentryTracker()
    }
}
