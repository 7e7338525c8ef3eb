/*
 * Pulls AuthTokenManager and ApiService out of a Koin scope and builds a new
 * LoyaltyTransactionsRepository from them; invoke forwards to create, so the class fits where Koin
 * expects a definition function.
 */
package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.jalranix.LoyaltyTransactionsRepository

// Builds a LoyaltyTransactionsRepository from the dependencies held by the scope.
class AuthRepositoryFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {

    /**
     * Injection-time parameters are ignored, and only scope bindings feed the repository.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        val authTokenManager: AuthTokenManager = scope.get<AuthTokenManager>(AuthTokenManager::class, null, null)
        val apiService: ApiService = scope.get<ApiService>(ApiService::class, null, null)
        return LoyaltyTransactionsRepository(authTokenManager, apiService)
    }

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = create(scope, parameters)
}
