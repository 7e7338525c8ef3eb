/*
 * Resolves ApiService and CartErrorLogger from a Koin scope and hands both to a new
 * CartRepository; the class doubles as the (Scope, ParametersHolder) -> Any function that Koin
 * calls.
 */
package app.di

import api2.ApiService
import app.cart.CartRepository
import app.errors.CartErrorLogger

// Builds a CartRepository from the dependencies held by the scope.
class DataSourceFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {

    /**
     * Each call builds a fresh CartRepository, and the result is typed as Any.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        val apiService: ApiService = scope.get<ApiService>(ApiService::class, null, null)
        val cartErrorLogger: CartErrorLogger = scope.get<CartErrorLogger>(CartErrorLogger::class, null, null)
        return CartRepository(apiService, cartErrorLogger)
    }

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = create(scope, parameters)
}
