package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val customerAuthEmailUseCaseDefinition: Scope.(ParametersHolder) -> app.customer.CustomerAuthEmailUseCase = { parameters ->
  app.customer.CustomerAuthEmailUseCase(get(clazz = auth.AuthRepository::class))
}
