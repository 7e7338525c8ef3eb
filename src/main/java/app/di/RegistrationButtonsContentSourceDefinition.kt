package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val registrationButtonsContentSourceDefinition: Scope.(ParametersHolder) -> app.content.RegistrationButtonsContentSource = { parameters ->
  app.content.RegistrationButtonsContentSource(get(clazz = api2.ApiService::class))
}
