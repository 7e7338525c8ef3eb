/*
 * Constructs a RecommendedProductsRepository from two scope lookups, RecommendationsApi and then
 * GetProductDetailsUseCase, in the constructor's positional order. invoke simply forwards to
 * create.
 */
package app.di

import api2.RecommendationsApi
import app.recommendations.RecommendedProductsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import similarproducts.GetProductDetailsUseCase

internal class FactoryBindingEight : Lambda<RecommendedProductsRepository>(2), Function2<Scope, ParametersHolder, RecommendedProductsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecommendedProductsRepository = create(scope, parameters)
    /**
     * ProductDetailsSource also receives the similarproducts GetProductDetailsUseCase, so both get
     * whatever the scope's definition for it yields.
     */
    fun create(scope: Scope, parameters: ParametersHolder): RecommendedProductsRepository = RecommendedProductsRepository(
        scope.get(RecommendationsApi::class),
        scope.get(GetProductDetailsUseCase::class),
    )
}
