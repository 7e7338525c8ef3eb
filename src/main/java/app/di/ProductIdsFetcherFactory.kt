/*
 * Builds a ProductIdsFetcher from two dependencies resolved by type, ignoring passed parameters.
 */
package app.di

import app.listing.ProductIdsFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProductIdsFetcherFactory:
        Function2<Scope, ParametersHolder, ProductIdsFetcher> =
    { scope, _ ->
        ProductIdsFetcher(scope.get(), scope.get())
    }
