/*
 * Assembles a CartInventoryReserver from four dependencies resolved from the scope: ApiService,
 * GetCartByIdUseCase, CartErrorLogger and SessionLoader, passed in that order.
 */
package app.di

import api2.ApiService
import app.cart.CartInventoryReserver
import app.cart.GetCartByIdUseCase
import app.errors.CartErrorLogger
import app.session.SessionLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsK(params: ParametersHolder): CartInventoryReserver {
        // Each get() infers its target from the declared type, and if any lookup throws, no
        // reserver is created.
        val single: ApiService = get()
        val param: GetCartByIdUseCase = get()
        val param1: CartErrorLogger = get()
        val param2: SessionLoader = get()
        return CartInventoryReserver(single, param, param1, param2)
    }
