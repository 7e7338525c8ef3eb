/*
 * Builds a LoyaltyStatusTracker from two dependencies looked up by type, ignoring passed
 * parameters.
 */
package app.di

import app.jalranix.LoyaltyStatusTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConfigProviderFactory: Function2<Scope, ParametersHolder, LoyaltyStatusTracker> = { scope, _ ->
    LoyaltyStatusTracker(scope.get(), scope.get())
}
