package app.di

import api2.ApiService
import app.cart.CartRepository
import app.errors.CartErrorLogger

// Builds a CartRepository from the dependencies held by the scope.
class DataSourceFactory : (Nd.a_2, Kd.a_2) -> Any {

    /**
     * Each call constructs a new CartRepository; if either lookup throws, construction is never
     * reached.
     */
    fun create(scope: Nd.a_2, parameters: Kd.a_2): Any {
        val apiService: ApiService = scope.e(ApiService::class, null, null)
        val cartErrorLogger: CartErrorLogger = scope.e(CartErrorLogger::class, null, null)
        return CartRepository(apiService, cartErrorLogger)
    }

    override fun invoke(scope: Nd.a_2, parameters: Kd.a_2): Any = create(scope, parameters)
}
