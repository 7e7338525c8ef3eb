/*
 * Produces a PayUConfigurationProvider from ApiService, SitePreferencesRepository and
 * AesDecryptor, each looked up in the scope by type.
 */
package app.di

import api2.ApiService
import app.account.SitePreferencesRepository
import app.crypto.AesDecryptor
import app.payment.PayUConfigurationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsQ(params: ParametersHolder): PayUConfigurationProvider {
        val single: ApiService = get()
        val param: SitePreferencesRepository = get()
        val param1: AesDecryptor = get()
        // The arguments follow the order of resolution: service, then preferences, then decryptor.
        return PayUConfigurationProvider(single, param, param1)
    }
