/*
 * Builds a DeepLinkNavigator from two dependencies resolved by type, ignoring passed parameters.
 */
package app.di

import deeplink.DeepLinkNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LocalDataSourceFactory: Function2<Scope, ParametersHolder, DeepLinkNavigator> = { scope, _ ->
    DeepLinkNavigator(scope.get(), scope.get())
}
