package app.di6

import data.ApolloObjectsMapper

internal class ApolloObjectsMapperProviderFactory(private val owner: ServiceContainer) : Function0<() -> ApolloObjectsMapper> {
  /**
   * Gives a new account answer reader on each call (the container's apolloObjectsMapper).
   */
  override fun invoke(): () -> ApolloObjectsMapper = { owner.apolloObjectsMapper }
}
