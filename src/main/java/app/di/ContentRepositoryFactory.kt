/*
 * Builds a new VipBenefitsFetcher by resolving ApiService and ApiContentMapper from a Koin scope;
 * invoke just forwards to create, which lets an instance act as a Koin definition lambda.
 */
package app.di

import api2.ApiService
import app.zenvara.VipBenefitsFetcher
import pl.normerix.app.data.entities.contents.ApiContentMapper

// Builds a VipBenefitsFetcher from the dependencies held by the scope.
class ContentRepositoryFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {

    fun create(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        val apiService: ApiService = scope.get<ApiService>(ApiService::class, null, null)
        // Both lookups use no qualifier, so each one takes the default binding of its type.
        val mapper: ApiContentMapper = scope.get<ApiContentMapper>(ApiContentMapper::class, null, null)
        return VipBenefitsFetcher(apiService, mapper)
    }

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any = create(scope, parameters)
}
