/*
 * Builds a MoveItemToFavoritesUseCase from three dependencies, each resolved by its constructor
 * parameter type, ignoring parameters.
 */
package app.di

import app.cart.MoveItemToFavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MoveItemToFavoritesUseCaseFactory:
        Function2<Scope, ParametersHolder, MoveItemToFavoritesUseCase> =
    { scope, _ ->
        MoveItemToFavoritesUseCase(scope.get(), scope.get(), scope.get())
    }
