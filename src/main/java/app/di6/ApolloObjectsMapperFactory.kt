package app.di6

import data.ApolloObjectsMapper

internal class ApolloObjectsMapperFactory(private val owner: ServiceContainer) : Function0<ApolloObjectsMapper> {
  /**
   * A new reader of the chat server's account answers per read (ChatSession's mapper).
   */
  override fun invoke(): ApolloObjectsMapper = ApolloObjectsMapper()
}
