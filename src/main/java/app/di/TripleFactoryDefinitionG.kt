/*
 * Builds ShopProductSearchRepository over two APIs, ApiService and LbxSearchApi, plus
 * SitePreferencesRepository, all resolved from the scope in that order.
 */
package app.di

import api2.ApiService
import api2.LbxSearchApi
import app.account.SitePreferencesRepository
import app.search2.ShopProductSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsG(params: ParametersHolder): ShopProductSearchRepository {
        // Lookups run from top to bottom, and the first type that cannot be resolved stops
        // construction.
        val single: ApiService = get()
        val param: LbxSearchApi = get()
        val param1: SitePreferencesRepository = get()
        return ShopProductSearchRepository(single, param, param1)
    }
