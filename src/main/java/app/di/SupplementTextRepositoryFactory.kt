/*
 * Builds a SupplementTextRepository from one dependency resolved by type; any passed parameters
 * are ignored.
 */
package app.di

import app.data.repository.SupplementTextRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SupplementTextRepositoryFactory:
        Function2<Scope, ParametersHolder, SupplementTextRepository> =
    { scope, _ ->
        SupplementTextRepository(scope.get())
    }
