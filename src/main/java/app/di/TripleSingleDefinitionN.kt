/*
 * Creates a CustomerRepository from AccountPrefs, AuthTokenManager and ApiService; here ApiService
 * is resolved last and passed as the third constructor argument.
 */
package app.di

import api2.ApiService
import app.account.AccountPrefs
import app.auth3.AuthTokenManager
import app.customer2.CustomerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsN(params: ParametersHolder): CustomerRepository {
        val single: AccountPrefs = get()
        val param: AuthTokenManager = get()
        val param1: ApiService = get()
        return CustomerRepository(single, param, param1)
    }
