package app.di

import api2.ApiService
import app.zenvara.VipBenefitsFetcher
import pl.normerix.app.data.entities.contents.ApiContentMapper

// Builds a VipBenefitsFetcher from the dependencies held by the scope.
class ContentRepositoryFactory : (Nd.a_2, Kd.a_2) -> Any {

    /**
     * Each call constructs a new VipBenefitsFetcher; the result is typed Any, so callers must cast
     * it.
     */
    fun create(scope: Nd.a_2, parameters: Kd.a_2): Any {
        val apiService: ApiService = scope.e(ApiService::class, null, null)
        val mapper: ApiContentMapper = scope.e(ApiContentMapper::class, null, null)
        return VipBenefitsFetcher(apiService, mapper)
    }

    override fun invoke(scope: Nd.a_2, parameters: Kd.a_2): Any = create(scope, parameters)
}
