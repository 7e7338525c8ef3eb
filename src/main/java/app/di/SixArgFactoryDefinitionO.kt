/*
 * Assembles GetCartByIdUseCase from six scope lookups: ApiService, JsonConfig,
 * SitePreferencesRepository, CartErrorLogger, GetProductDetailsUseCase and SentryTracker.
 */
package app.di

import api2.ApiService
import app.account.SitePreferencesRepository
import app.cart.GetCartByIdUseCase
import app.errors.CartErrorLogger
import app.ui.extensions.JsonConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.sentry.SentryTracker
import similarproducts.GetProductDetailsUseCase

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsO(params: ParametersHolder): GetCartByIdUseCase {
        val single: ApiService = get()
        val param: JsonConfig = get()
        val param1: SitePreferencesRepository = get()
        val param2: CartErrorLogger = get()
        val param3: GetProductDetailsUseCase = get()
        val param4: SentryTracker = get()
        // The constructor order equals the lookup order, and the coupon and inventory definitions
        // that resolve GetCartByIdUseCase can set off all six of these lookups.
        return GetCartByIdUseCase(single, param, param1, param2, param3, param4)
    }
