/*
 * Builds a FaqSearchRepository whose only dependency is the ApiService in the calling scope.
 */
package app.di

import api2.ApiService
import app.faq.repository.FaqSearchRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleClientFactory : Function2<Scope, ParametersHolder, FaqSearchRepository> {
    /**
     * A new repository is returned on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FaqSearchRepository = FaqSearchRepository(
        scope.get<ApiService>(),
    )
}
