package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val customerSignInDefinition: Scope.(ParametersHolder) -> app.auth2.CustomerSignIn = { parameters ->
  app.auth2.CustomerSignIn(get(clazz = auth.AuthRepository::class))
}
