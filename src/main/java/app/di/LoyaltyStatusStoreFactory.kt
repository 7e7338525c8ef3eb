/*
 * Constructs a LoyaltyStatusStore with no arguments on each invocation, taking nothing from the
 * scope or the injected parameters.
 */
package app.di

import app.loyalty.LoyaltyStatusStore
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoyaltyStatusStoreFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return LoyaltyStatusStore()
    }
}
