/*
 * Supplies a ConsentTextRepository built around the ApiService that the Koin scope resolves for
 * this definition.
 */
package app.di

import api2.ApiService
import app.data.repository.ConsentTextRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Single definition
 */
internal fun Scope.definitionWithAnalyticsC(params: ParametersHolder): ConsentTextRepository {
        val single: ApiService = get()
        return ConsentTextRepository(single)
    }
