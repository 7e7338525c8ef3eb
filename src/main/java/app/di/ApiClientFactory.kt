/*
 * Turns a Koin scope into a new CategoryPromotionRepository backed by the scope's ApiService;
 * because the class is a function type, an instance can serve directly as a Koin definition.
 */
package app.di

import api2.ApiService
import app.promo.CategoryPromotionRepository

// Builds a CategoryPromotionRepository from the dependencies held by the scope.
class ApiClientFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {

    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        // The null qualifier and null parameters select the unqualified ApiService binding.
        val apiService: ApiService = scope.get<ApiService>(ApiService::class, null, null)
        return CategoryPromotionRepository(apiService)
    }

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = create(scope, parameters)
}
