package app.di6

import app.session.core.RequestPipeline

internal class SendContextUseCaseFactory(private val owner: ServiceContainer) : Function0<RequestPipeline> {
  /**
   * The session data provider is resolved before the repository.
   */
  override fun invoke(): RequestPipeline = RequestPipeline(owner.widgetConfigRepositoryProvider, owner.conversationRepository)
}
