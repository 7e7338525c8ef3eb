/*
 * Gives a ValidateCouponsUseCase that wraps the ApiService resolved from the scope and takes no
 * other dependencies.
 */
package app.di

import api2.ApiService
import app.coupon.ValidateCouponsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsH(params: ParametersHolder): ValidateCouponsUseCase {
        val single: ApiService = get()
        return ValidateCouponsUseCase(single)
    }
