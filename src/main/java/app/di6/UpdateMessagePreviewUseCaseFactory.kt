package app.di6

import app.session.core.ConversationDetailsFetcher

internal class UpdateMessagePreviewUseCaseFactory(private val owner: ServiceContainer) : Function0<ConversationDetailsFetcher> {
  /**
   * The session data provider is resolved before the repository.
   */
  override fun invoke(): ConversationDetailsFetcher = ConversationDetailsFetcher(owner.widgetConfigRepositoryProvider, owner.conversationRepository)
}
