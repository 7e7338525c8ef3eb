package app.di

import api2.ApiService
import app.shop.DradeTecRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsJ(params: ParametersHolder): DradeTecRepository {
        // A new DradeTecRepository per call, wrapping the resolved ApiService.
        val single: ApiService = get()
        return DradeTecRepository(single)
    }
