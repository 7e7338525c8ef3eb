/*
 * Builds a ProductDetailsSync from two dependencies looked up by type; parameters passed in are
 * ignored.
 */
package app.di

import similarproducts.ProductDetailsSync
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProductDetailsSyncFactory:
        Function2<Scope, ParametersHolder, ProductDetailsSync> =
    { scope, _ ->
        ProductDetailsSync(scope.get(), scope.get())
    }
