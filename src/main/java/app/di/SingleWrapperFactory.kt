/*
 * Builds a WrapperService from one dependency resolved by type, ignoring parameters.
 */
package app.di

import app.recentlyviewed.WrapperService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SingleWrapperFactory: Function2<Scope, ParametersHolder, WrapperService> = { scope, _ ->
    WrapperService(scope.get())
}
