package app.di6

import app.session.core.ConversationSessionHolder

internal class DisableNotificationsUseCaseFactory(private val owner: ServiceContainer) : Function0<ConversationSessionHolder> {
  /**
   * The session data provider is resolved before the repository.
   */
  override fun invoke(): ConversationSessionHolder = ConversationSessionHolder(owner.widgetConfigRepositoryProvider, owner.conversationRepository)
}
