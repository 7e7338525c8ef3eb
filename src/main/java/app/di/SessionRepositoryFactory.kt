package app.di

import api2.ApiService
import app.auth3.AuthTokenManager
import app.customer2.CustomerTokenFetcher

// Builds a CustomerTokenFetcher from the dependencies held by the scope.
class SessionRepositoryFactory : (Nd.a_2, Kd.a_2) -> Any {

    /**
     * Each call constructs a new CustomerTokenFetcher.
     */
    fun create(scope: Nd.a_2, parameters: Kd.a_2): Any {
        val authTokenManager: AuthTokenManager = scope.e(AuthTokenManager::class, null, null)
        val apiService: ApiService = scope.e(ApiService::class, null, null)
        // Arguments are positional, so the token manager goes first and the API service second.
        return CustomerTokenFetcher(authTokenManager, apiService)
    }

    override fun invoke(scope: Nd.a_2, parameters: Kd.a_2): Any = create(scope, parameters)
}
