package app.di6

import app.message.mapper.MessageMapper

internal class PublicModelsMapperFactory(private val owner: ServiceContainer) : Function0<MessageMapper> {
  /**
   * A new mapper of the server's messages into the chat's per read, over the shared caption store.
   */
  override fun invoke(): MessageMapper = MessageMapper(owner.chatItemsMapperProvider)
}
