/*
 * Wraps the similarproducts GetProductDetailsUseCase, fetched from the Koin scope, in a
 * ProductDetailsSource. FactoryBindingEight injects the same use case type into
 * RecommendedProductsRepository.
 */
package app.di

import app.favorites2.ProductDetailsSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import similarproducts.GetProductDetailsUseCase

internal class FactoryBindingUnit : Lambda<ProductDetailsSource>(2), Function2<Scope, ParametersHolder, ProductDetailsSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductDetailsSource = create(scope, parameters)
    fun create(scope: Scope, parameters: ParametersHolder): ProductDetailsSource = ProductDetailsSource(
        scope.get(GetProductDetailsUseCase::class),
    )
}
