package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val getLoyaltyStateUseCaseDefinition: Scope.(ParametersHolder) -> homepage.GetLoyaltyStateUseCase = { parameters ->
  homepage.GetLoyaltyStateUseCase(
    sitePreferences = get(clazz = app.account.SitePreferencesRepository::class),
    get(clazz = app.zenvara.LoyaltyStatusSync::class),
    get(clazz = app.auth.GuestChecker::class)
  )
}
