/*
 * Creates a DmaConsentRepository from the scope's ApiService and ApiContentMapper; the
 * ParametersHolder is never read, so injection parameters from a caller cannot change the result.
 */
package app.di

import api2.ApiService
import consent.DmaConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.contents.ApiContentMapper

/**
 * Single definition
 */
internal fun Scope.definitionWithAnalyticsI(params: ParametersHolder): DmaConsentRepository {
        val single: ApiService = get()
        val param: ApiContentMapper = get()
        return DmaConsentRepository(single, param)
    }
