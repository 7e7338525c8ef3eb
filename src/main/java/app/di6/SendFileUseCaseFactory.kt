package app.di6

import app.session.core.SendFileUseCase

internal class SendFileUseCaseFactory(private val owner: ServiceContainer) : Function0<SendFileUseCase> {
  /**
   * The session data provider is resolved before the repository.
   */
  override fun invoke(): SendFileUseCase = SendFileUseCase(owner.widgetConfigRepositoryProvider, owner.conversationRepository)
}
