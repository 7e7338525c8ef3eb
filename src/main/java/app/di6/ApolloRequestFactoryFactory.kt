package app.di6

import data.ApolloRequestFactory

internal class ApolloRequestFactoryFactory() : Function0<ApolloRequestFactory> {
  /**
   * A new builder of the chat server's account operations per read.
   */
  override fun invoke(): ApolloRequestFactory = ApolloRequestFactory()
}
