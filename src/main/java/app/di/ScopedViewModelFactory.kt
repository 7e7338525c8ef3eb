/*
 * Builds a GetOrCreateBasketUseCase from three dependencies resolved by type; each needs a
 * definition visible from this scope.
 */
package app.di

import app.cart.GetOrCreateBasketUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ScopedViewModelFactory: Function2<Scope, ParametersHolder, GetOrCreateBasketUseCase> = { scope, _ ->
    GetOrCreateBasketUseCase(scope.get(), scope.get(), scope.get())
}
