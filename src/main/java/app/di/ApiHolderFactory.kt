/*
 * Builds an ApiHolder from one dependency resolved by type, ignoring passed parameters.
 */
package app.di

import app.shop.ApiHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ApiHolderFactory:
        Function2<Scope, ParametersHolder, ApiHolder> =
    { scope, _ ->
        ApiHolder(scope.get())
    }
