/*
 * Builds a LoyaltyProgramLoader from two dependencies resolved by type, ignoring any passed
 * parameters.
 */
package app.di

import app.jalranix.LoyaltyProgramLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SingleWithDependencyFactory: Function2<Scope, ParametersHolder, LoyaltyProgramLoader> = { scope, _ ->
    LoyaltyProgramLoader(scope.get(), scope.get())
}
