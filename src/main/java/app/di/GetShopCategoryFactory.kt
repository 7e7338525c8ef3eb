/*
 * Builds GetShopCategory from a single dependency resolved by type, ignoring passed parameters.
 */
package app.di

import app.home.GetShopCategory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetShopCategoryFactory:
        Function2<Scope, ParametersHolder, GetShopCategory> =
    { scope, _ ->
        GetShopCategory(scope.get())
    }
