package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition.
val guestCheckerDefinition: Scope.(ParametersHolder) -> app.auth.GuestChecker = { parameters ->
  app.auth.GuestChecker(
    get(clazz = app.account.AccountPrefs::class),
    authTokenManager = get(clazz = app.auth3.AuthTokenManager::class)
  )
}
