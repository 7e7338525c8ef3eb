/*
 * Wraps the scope's ApiService in a CategoryRefinementRepository; resolution throws if no
 * ApiService is bound.
 */
package app.di

import api2.ApiService
import app.search.CategoryRefinementRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.definitionWithAnalyticsR(params: ParametersHolder): CategoryRefinementRepository {
        val single: ApiService = get()
        return CategoryRefinementRepository(single)
    }
