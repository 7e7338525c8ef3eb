package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val recommendationsRepositoryDefinition: Scope.(ParametersHolder) -> app.recommendations.RecommendationsRepository = { parameters ->
  app.recommendations.RecommendationsRepository(
    appStorage = get(clazz = app.account.AppStorage::class),
    accountManager = get(clazz = app.account.AccountPrefs::class),
    hebeApi = get(clazz = api2.ApiService::class),
    getABTestingConfigUseCase = get(clazz = abtesting.GetABTestingConfigUseCase::class),
    getDelveRecommendationsUseCase = get(clazz = app.delve.DelveRecommendationsUseCase::class),
    getProductDetailsUseCase = get(clazz = similarproducts.GetProductDetailsUseCase::class),
    getOrdersUseCase = get(clazz = app.orders.OrderListLoader::class),
    apiContentMapper = get(clazz = pl.normerix.app.data.entities.contents.ApiContentMapper::class)
  )
}
