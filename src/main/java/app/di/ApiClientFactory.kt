package app.di

import api2.ApiService
import app.promo.CategoryPromotionRepository

// Builds a CategoryPromotionRepository from the dependencies held by the scope.
class ApiClientFactory : (Nd.a_2, Kd.a_2) -> Any {

    /**
     * Each call constructs a new CategoryPromotionRepository; the result is typed Any, so callers
     * must cast.
     */
    fun create(scope: Nd.a_2, parameters: Kd.a_2): Any {
        val apiService: ApiService = scope.e(ApiService::class, null, null)
        return CategoryPromotionRepository(apiService)
    }

    override fun invoke(scope: Nd.a_2, parameters: Kd.a_2): Any = create(scope, parameters)
}
