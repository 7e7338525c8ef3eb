package app.di6

import data.ApolloRequestFactory

internal class ApolloRequestFactoryProviderFactory(private val owner: ServiceContainer) : Function0<() -> ApolloRequestFactory> {
  /**
   * Gives a new account operation builder on each call (the container's apolloRequestFactory).
   */
  override fun invoke(): () -> ApolloRequestFactory = { owner.apolloRequestFactory }
}
