/*
 * Builds a DelveUserIdentifierProvider from three dependencies resolved by constructor parameter
 * type; parameters are ignored.
 */
package app.di

import app.delve.DelveUserIdentifierProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val InstallerFactory: Function2<Scope, ParametersHolder, DelveUserIdentifierProvider> = { scope, _ ->
    DelveUserIdentifierProvider(scope.get(), scope.get(), scope.get())
}
