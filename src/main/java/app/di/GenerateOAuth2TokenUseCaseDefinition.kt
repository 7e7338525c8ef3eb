package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition.
val generateOAuth2TokenUseCaseDefinition: Scope.(ParametersHolder) -> app.delve.GenerateOAuth2TokenUseCase = { parameters ->
  app.delve.GenerateOAuth2TokenUseCase(get(clazz = api2.OAuth2Api::class))
}
