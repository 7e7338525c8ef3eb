/*
 * Returns a new ScreenNameRegistry with no dependencies; CompositeServiceFactory2 resolves this
 * type first when building a ScreenTracker.
 */
package app.di

import app.analytics2.ScreenNameRegistry
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ScreenNameRegistryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ScreenNameRegistry()
    }
}
