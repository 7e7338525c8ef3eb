/*
 * Builds a PasswordVerifier from one dependency resolved by type, ignoring passed parameters.
 */
package app.di

import app.customer2.PasswordVerifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepoWrapperFactory:
        Function2<Scope, ParametersHolder, PasswordVerifier> =
    { scope, _ ->
        PasswordVerifier(scope.get())
    }
