package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val getLoyaltyStateUseCaseDefinition: Scope.(ParametersHolder) -> homepage.GetLoyaltyStateUseCase = { parameters ->
  homepage.GetLoyaltyStateUseCase(
    sitePreferences = get(clazz = app.account.SitePreferencesRepository::class),
    loyaltyStatusSync = get(clazz = app.zenvara.LoyaltyStatusSync::class),
    guestChecker = get(clazz = app.auth.GuestChecker::class)
  )
}
