/*
 * Supplies a ContactHoursRepository built around the scope's ApiService; the ParametersHolder
 * passed in has no effect on the instance.
 */
package app.di

import api2.ApiService
import app.contact.ContactHoursRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Single definition
 */
internal fun Scope.definitionWithAnalyticsF(params: ParametersHolder): ContactHoursRepository {
        val single: ApiService = get()
        return ContactHoursRepository(single)
    }
