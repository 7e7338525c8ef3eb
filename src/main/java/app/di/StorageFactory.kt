package app.di

import api2.ApiService
import app.payment.BlikStatusPoller

// Builds a BlikStatusPoller from the dependencies held by the scope.
class StorageFactory : (Nd.a_2, Kd.a_2) -> Any {

    /**
     * Each call constructs a new BlikStatusPoller around the ApiService resolved from the scope.
     */
    fun create(scope: Nd.a_2, parameters: Kd.a_2): Any {
        val apiService: ApiService = scope.e(ApiService::class, null, null)
        return BlikStatusPoller(apiService)
    }

    override fun invoke(scope: Nd.a_2, parameters: Kd.a_2): Any = create(scope, parameters)
}
