package app.di6

import app.message.mapper.MessageMapper

internal class ApolloObjectsMapperFactory(private val owner: ServiceContainer) : Function0<MessageMapper> {
  /**
   * A new mapper of the server's messages per read, over the shared caption store.
   */
  override fun invoke(): MessageMapper = MessageMapper(owner.apolloObjectsMapperProvider)
}
