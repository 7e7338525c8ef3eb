/*
 * Builds an AppVersionChecker from one dependency resolved by type, ignoring passed parameters.
 */
package app.di

import app.version.AppVersionChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WrappedDataFactory: Function2<Scope, ParametersHolder, AppVersionChecker> = { scope, _ ->
    AppVersionChecker(scope.get())
}
