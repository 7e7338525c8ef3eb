/*
 * Builds a new BlikStatusPoller around the ApiService resolved from a Koin scope; invoke delegates
 * here, so an instance works as a Koin definition.
 */
package app.di

import api2.ApiService
import app.payment.BlikStatusPoller

// Builds a BlikStatusPoller from the dependencies held by the scope.
class StorageFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {

    /**
     * The parameters holder is ignored.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        val apiService: ApiService = scope.get<ApiService>(ApiService::class, null, null)
        return BlikStatusPoller(apiService)
    }

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = create(scope, parameters)
}
