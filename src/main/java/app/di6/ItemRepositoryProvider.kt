package app.di6

import app.session.core.ConversationSyncer

internal class ItemRepositoryProvider(private val owner: ServiceContainer) : Function0<ConversationSyncer> {
  /**
   * Unlike UserRepositoryProvider, this local forces conversationRepository to resolve first.
   */
  override fun invoke(): ConversationSyncer {
    // The repository is resolved before the network client.
    val conversationRepository = owner.conversationRepository
    return ConversationSyncer(owner.networkClient, conversationRepository)
  }
}
