package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition.
val loyaltyCouponRepositoryDefinition: Scope.(ParametersHolder) -> app.jalranix.LoyaltyCouponRepository = { parameters ->
  app.jalranix.LoyaltyCouponRepository(
    get(clazz = api2.ApiService::class),
    authTokenManager = get(clazz = app.auth3.AuthTokenManager::class),
    sentryTracker = get(clazz = pl.normerix.app.data.entities.sentry.SentryTracker::class)
  )
}
