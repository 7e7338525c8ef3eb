package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
internal val contentRepositoryDefinition: Scope.(ParametersHolder) -> app.data.content.ContentRepository = { parameters ->
  app.data.content.ContentRepository(
    get(clazz = api2.ApiService::class),
    apiContentMapper = get(clazz = pl.normerix.app.data.entities.contents.ApiContentMapper::class)
  )
}
