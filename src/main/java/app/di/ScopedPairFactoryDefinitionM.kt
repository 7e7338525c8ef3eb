/*
 * Creates a FailOrderUseCase from the scope's ApiService and CartErrorLogger, the same logger type
 * that the cart reserver and cart lookup definitions receive.
 */
package app.di

import api2.ApiService
import app.errors.CartErrorLogger
import app.payment.FailOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsM(params: ParametersHolder): FailOrderUseCase {
                val single: ApiService = get()
                val param: CartErrorLogger = get()
                return FailOrderUseCase(single, param)
            }
