package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val signUpRepositoryDefinition: Scope.(ParametersHolder) -> app.signup.SignUpRepository = { parameters ->
  app.signup.SignUpRepository(get(clazz = auth.AuthRepository::class))
}
