/*
 * Does the same for coupon removal: it resolves ApiService, then GetCartByIdUseCase, and passes
 * both to RemoveCouponUseCase.
 */
package app.di

import api2.ApiService
import app.cart.GetCartByIdUseCase
import app.coupon.RemoveCouponUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsE(params: ParametersHolder): RemoveCouponUseCase {
        val single: ApiService = get()
        val param: GetCartByIdUseCase = get()
        return RemoveCouponUseCase(single, param)
    }
