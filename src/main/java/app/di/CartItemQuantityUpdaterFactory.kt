/*
 * Builds a CartItemQuantityUpdater from two dependencies resolved by type in the scope; passed
 * parameters are ignored.
 */
package app.di

import app.cart.CartItemQuantityUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CartItemQuantityUpdaterFactory:
        Function2<Scope, ParametersHolder, CartItemQuantityUpdater> =
    { scope, _ ->
        CartItemQuantityUpdater(scope.get(), scope.get())
    }
