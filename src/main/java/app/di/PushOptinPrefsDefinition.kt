package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition.
val pushOptinPrefsDefinition: Scope.(ParametersHolder) -> app.marketing.PushOptinPrefs = { parameters ->
  app.marketing.PushOptinPrefs(appStorage = get(clazz = app.account.AppStorage::class))
}
