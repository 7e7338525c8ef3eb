package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val recommendationsRepositoryDefinition: Scope.(ParametersHolder) -> app.recommendations.RecommendationsRepository = { parameters ->
  app.recommendations.RecommendationsRepository(
    appStorage = get(clazz = app.account.AppStorage::class),
    accountPrefs = get(clazz = app.account.AccountPrefs::class),
    apiService = get(clazz = api2.ApiService::class),
    getABTestingConfigUseCase = get(clazz = app.ab_testing.GetABTestingConfigUseCase::class),
    delveRecommendationsUseCase = get(clazz = app.delve.DelveRecommendationsUseCase::class),
    getProductDetailsUseCase = get(clazz = productdetails.GetProductDetailsUseCase::class),
    orderListLoader = get(clazz = app.orders.OrderListLoader::class),
    apiContentMapper = get(clazz = pl.normerix.app.data.entities.contents.ApiContentMapper::class)
  )
}
