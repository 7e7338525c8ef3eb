package app.di6

import app.session.core.ConversationMetadataUpdater

internal class SendButtonUseCaseFactory(private val owner: ServiceContainer) : Function0<ConversationMetadataUpdater> {
  /**
   * The session data provider is resolved before the repository.
   */
  override fun invoke(): ConversationMetadataUpdater = ConversationMetadataUpdater(owner.widgetConfigRepositoryProvider, owner.conversationRepository)
}
