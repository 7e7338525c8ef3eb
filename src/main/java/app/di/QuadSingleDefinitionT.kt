/*
 * Builds GetProductDetailsUseCase from ApiService, SitePreferencesRepository, GuestChecker and
 * AppStorage, all resolved from the scope.
 */
package app.di

import api2.ApiService
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.auth.GuestChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import similarproducts.GetProductDetailsUseCase

/**
 * Single definition
 */
internal fun Scope.definitionWithAnalyticsT(params: ParametersHolder): GetProductDetailsUseCase {
    val single: ApiService = get()
    val param: SitePreferencesRepository = get()
    // GuestChecker is resolved before AppStorage and goes to the constructor third, which is why
    // param2 comes before param1 in the call.
    val param2: GuestChecker = get()
    val param1: AppStorage = get()
    return GetProductDetailsUseCase(single, param, param2, param1)
}
