package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val getHomePageContentsUseCaseDefinition: Scope.(ParametersHolder) -> homepage.GetHomePageContentsUseCase = { parameters ->
  homepage.GetHomePageContentsUseCase(
    api = get(clazz = api2.ApiService::class),
    apiContentMapper = get(clazz = pl.normerix.app.data.entities.contents.ApiContentMapper::class),
    get(clazz = app.account.AccountPrefs::class),
    get(clazz = app.account.SitePreferencesRepository::class),
    get(clazz = app.recommendations.RecommendationsRepository::class),
    appStorage = get(clazz = app.account.AppStorage::class)
  )
}
