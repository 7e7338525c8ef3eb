package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val similarProductsLoaderDefinition: Scope.(ParametersHolder) -> similarproducts.SimilarProductsLoader = { parameters ->
  similarproducts.SimilarProductsLoader(
    api = get(clazz = api2.ApiService::class),
    getProductDetailsUseCase = get(clazz = similarproducts.GetProductDetailsUseCase::class)
  )
}
