/*
 * Builds a MissingItemsRepository from one dependency resolved by type; any parameters passed are
 * ignored.
 */
package app.di

import app.data.repository.MissingItemsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MissingItemsRepositoryFactory:
        Function2<Scope, ParametersHolder, MissingItemsRepository> =
    { scope, _ ->
        MissingItemsRepository(scope.get())
    }
