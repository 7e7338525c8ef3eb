/*
 * Builds a SignUpErrorMapper from one dependency resolved by type, ignoring passed parameters.
 */
package app.di

import app.errors.SignUpErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SignUpErrorMapperFactory:
        Function2<Scope, ParametersHolder, SignUpErrorMapper> =
    { scope, _ ->
        SignUpErrorMapper(scope.get())
    }
