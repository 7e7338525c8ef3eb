/*
 * Assembles an ApplyCouponUseCase from the scope's ApiService and GetCartByIdUseCase, resolved in
 * that order and passed to the constructor in that order.
 */
package app.di

import api2.ApiService
import app.cart.GetCartByIdUseCase
import app.coupon.ApplyCouponUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsB(params: ParametersHolder): ApplyCouponUseCase {
        val single: ApiService = get()
        val param: GetCartByIdUseCase = get()
        return ApplyCouponUseCase(single, param)
    }
