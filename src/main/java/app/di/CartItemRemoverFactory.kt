/*
 * Builds a CartItemRemover from two dependencies resolved by type from the scope, ignoring
 * parameters.
 */
package app.di

import app.cart.CartItemRemover
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CartItemRemoverFactory:
        Function2<Scope, ParametersHolder, CartItemRemover> =
    { scope, _ ->
        CartItemRemover(scope.get(), scope.get())
    }
