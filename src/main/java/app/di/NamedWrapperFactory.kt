/*
 * Builds GetRootSubcategories from one dependency resolved by type, ignoring passed parameters.
 */
package app.di

import app.home.GetRootSubcategories
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NamedWrapperFactory: Function2<Scope, ParametersHolder, GetRootSubcategories> = { scope, _ ->
    GetRootSubcategories(scope.get())
}
