package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition.
val getABTestingConfigUseCaseDefinition: Scope.(ParametersHolder) -> abtesting.GetABTestingConfigUseCase = { parameters ->
  abtesting.GetABTestingConfigUseCase(
    firebase = get(clazz = com.google.firebase.remoteconfig.FirebaseRemoteConfig::class),
    jsonConfig = get(clazz = app.ui.extensions.JsonConfig::class)
  )
}
