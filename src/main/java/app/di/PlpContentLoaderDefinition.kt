package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition.
val plpContentLoaderDefinition: Scope.(ParametersHolder) -> app.plp.PlpContentLoader = { parameters ->
  app.plp.PlpContentLoader(
    api = get(clazz = api2.ApiService::class),
    apiContentMapper = get(clazz = pl.normerix.app.data.entities.contents.ApiContentMapper::class)
  )
}
