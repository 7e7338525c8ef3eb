package app.di6

import app.session.core.ConversationMetadataUpdater

internal class SendButtonUseCaseHolderFactory(private val owner: ServiceContainer) : Function0<ConversationMetadataUpdater> {
  /**
   * The one use case the container keeps of sendButtonUseCase.
   */
  override fun invoke(): ConversationMetadataUpdater = owner.sendButtonUseCase
}
