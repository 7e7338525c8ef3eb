/*
 * Builds GetShopMainItems from three scope lookups by type; a missing definition fails when
 * resolved.
 */
package app.di

import app.home.GetShopMainItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ComposedServiceFactory: Function2<Scope, ParametersHolder, GetShopMainItems> = { scope, _ ->
    GetShopMainItems(scope.get(), scope.get(), scope.get())
}
