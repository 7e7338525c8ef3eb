package app.di6

import app.session.core.ConversationRefresher

internal class SendTextUseCaseHolderFactory(private val owner: ServiceContainer) : Function0<ConversationRefresher> {
  /**
   * The one use case the container keeps of sendTextUseCase.
   */
  override fun invoke(): ConversationRefresher = owner.sendTextUseCase
}
