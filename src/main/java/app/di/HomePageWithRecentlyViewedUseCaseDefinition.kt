package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val homePageWithRecentlyViewedUseCaseDefinition: Scope.(ParametersHolder) -> homepage.HomePageWithRecentlyViewedUseCase = { parameters ->
  homepage.HomePageWithRecentlyViewedUseCase(
    get(clazz = homepage.GetHomePageContentsUseCase::class),
    getRecentlyViewedProductsUseCase = get(clazz = products.GetRecentlyViewedProductsUseCase::class)
  )
}
