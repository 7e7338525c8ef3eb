package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val signUpFormContentSourceDefinition: Scope.(ParametersHolder) -> app.content.SignUpFormContentSource = { parameters ->
  app.content.SignUpFormContentSource(get(clazz = api2.ApiService::class))
}
