/*
 * Builds a FaqCategoriesRepository whose only dependency is the scope's ApiService.
 */
package app.di

import api2.ApiService
import app.faq.repository.FaqCategoriesRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleServiceFactory : Function2<Scope, ParametersHolder, FaqCategoriesRepository> {
    /**
     * Has the same shape as the FAQ search factory; only the type it builds differs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FaqCategoriesRepository = FaqCategoriesRepository(
        scope.get<ApiService>(),
    )
}
