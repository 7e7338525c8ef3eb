/*
 * Constructs a PairCache from the scope's ApiService and AuthTokenManager, and each get() finds
 * its target by the declared variable type.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.cache.PairCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsU(params: ParametersHolder): PairCache {
        val single: ApiService = get()
        val param: AuthTokenManager = get()
        return PairCache(single, param)
    }
