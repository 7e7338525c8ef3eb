/*
 * Yields a GetRecentlyViewedProductsUseCase that pairs RecentlyViewedHistory with
 * GetProductDetailsUseCase, so resolving it also resolves whatever the GetProductDetailsUseCase
 * definition needs.
 */
package app.di

import app.account.RecentlyViewedHistory
import products.GetRecentlyViewedProductsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import similarproducts.GetProductDetailsUseCase

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsV(params: ParametersHolder): GetRecentlyViewedProductsUseCase {
        val single: RecentlyViewedHistory = get()
        val param: GetProductDetailsUseCase = get()
        return GetRecentlyViewedProductsUseCase(single, param)
    }
