package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin single definition.
val getCurrentCartUseCaseDefinition: Scope.(ParametersHolder) -> app.cart.GetCurrentCartUseCase = { parameters ->
  app.cart.GetCurrentCartUseCase(
    getOrCreateBasketUseCase = get(clazz = app.cart.GetOrCreateBasketUseCase::class),
    getCartByIdUseCase = get(clazz = app.cart.GetCartByIdUseCase::class),
    sentryTracker = get(clazz = pl.normerix.app.data.entities.sentry.SentryTracker::class)
  )
}
