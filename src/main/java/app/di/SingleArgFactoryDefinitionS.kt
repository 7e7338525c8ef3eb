/*
 * Returns a CartApiHolder that holds the ApiService resolved from the current Koin scope.
 */
package app.di

import api2.ApiService
import app.cart.CartApiHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsS(params: ParametersHolder): CartApiHolder {
        val single: ApiService = get()
        return CartApiHolder(single)
    }
