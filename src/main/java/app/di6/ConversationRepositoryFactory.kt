package app.di6

import app.chat.conversation.ConversationGateway

internal class ConversationRepositoryFactory(private val owner: ServiceContainer) : Function0<ConversationGateway> {
  /**
   * A new gateway of the conversation calls per read: the signed-in Apollo client, the message mapper, the uploader, the dispatchers.
   */
  override fun invoke(): ConversationGateway = ConversationGateway(owner.graphqlClientProvider, owner.publicModelsMapper, owner.fileRestService, owner.dispatchersProvider)
}
