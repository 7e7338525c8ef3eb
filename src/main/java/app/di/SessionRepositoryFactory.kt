/*
 * Resolves AuthTokenManager and ApiService from a Koin scope and passes them to a new
 * CustomerTokenFetcher; invoke forwards to create, so an instance can be used as a Koin
 * definition.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.customer2.CustomerTokenFetcher

// Builds a CustomerTokenFetcher from the dependencies held by the scope.
class SessionRepositoryFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {

    /**
     * If either type has no unqualified binding, the lookup fails and no fetcher is built.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        val authTokenManager: AuthTokenManager = scope.get<AuthTokenManager>(AuthTokenManager::class, null, null)
        val apiService: ApiService = scope.get<ApiService>(ApiService::class, null, null)
        return CustomerTokenFetcher(authTokenManager, apiService)
    }

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = create(scope, parameters)
}
