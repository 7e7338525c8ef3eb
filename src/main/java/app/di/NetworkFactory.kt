/*
 * Creates a new PromotionRepository around the scope's unqualified ApiService; invoke delegates to
 * create, so Koin can call an instance as a definition.
 */
package app.di

import api2.ApiService
import app.promo.PromotionRepository

// Builds a PromotionRepository from the dependencies held by the scope.
class NetworkFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {

    /**
     * The parameters argument is not used.
     */
    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        val apiService: ApiService = scope.get<ApiService>(ApiService::class, null, null)
        return PromotionRepository(apiService)
    }

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = create(scope, parameters)
}
