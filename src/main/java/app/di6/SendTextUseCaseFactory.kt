package app.di6

import app.session.core.ConversationRefresher

internal class SendTextUseCaseFactory(private val owner: ServiceContainer) : Function0<ConversationRefresher> {
  /**
   * The session data provider is resolved before the repository.
   */
  override fun invoke(): ConversationRefresher = ConversationRefresher(owner.widgetConfigRepositoryProvider, owner.conversationRepository)
}
