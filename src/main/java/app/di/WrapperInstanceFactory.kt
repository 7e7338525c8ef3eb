/*
 * Builds a SupplierDetailsRepository whose only dependency is the ApiService from the calling
 * scope.
 */
package app.di

import api2.ApiService
import app.partners.SupplierDetailsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WrapperInstanceFactory : Function2<Scope, ParametersHolder, SupplierDetailsRepository> {
    /**
     * Each call constructs a new repository instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SupplierDetailsRepository = SupplierDetailsRepository(
        scope.get<ApiService>(),
    )
}
