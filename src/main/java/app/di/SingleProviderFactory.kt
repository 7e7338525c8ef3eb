/*
 * Builds a BasketConsentRepository around the ApiService resolved from the calling scope.
 */
package app.di

import api2.ApiService
import app.data.repository.BasketConsentRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleProviderFactory : Function2<Scope, ParametersHolder, BasketConsentRepository> {
    /**
     * Construction fails with the lookup's exception if the scope has no ApiService.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasketConsentRepository = BasketConsentRepository(
        scope.get<ApiService>(),
    )
}
