package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val signUpPinVerifierDefinition: Scope.(ParametersHolder) -> app.signup.SignUpPinVerifier = { parameters ->
  app.signup.SignUpPinVerifier(api = get(clazz = api2.SignUpApi::class))
}
