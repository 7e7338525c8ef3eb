package app.di6

import app.session.core.ChatDependencies

internal class GetConversationHistoryUseCaseFactory(private val owner: ServiceContainer) : Function0<ChatDependencies> {
  /**
   * The session data provider is resolved first, the dispatchers last.
   */
  override fun invoke(): ChatDependencies = ChatDependencies(owner.widgetConfigRepositoryProvider, owner.conversationRepository, owner.dispatchersProvider)
}
