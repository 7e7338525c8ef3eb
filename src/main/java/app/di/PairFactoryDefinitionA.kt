/*
 * Wires a ProductDetailsGateway from ApiService and GetProductDetailsUseCase, which
 * definitionWithAnalyticsT in this package builds from four scope dependencies.
 */
package app.di

import api2.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import similarproducts.GetProductDetailsUseCase
import similarproducts.ProductDetailsGateway

/**
 * Factory definition
 */
internal fun Scope.definitionWithAnalyticsA(params: ParametersHolder): ProductDetailsGateway {
    val single: ApiService = get()
    val param: GetProductDetailsUseCase = get()
    return ProductDetailsGateway(single, param)
}
