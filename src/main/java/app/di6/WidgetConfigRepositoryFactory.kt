package app.di6

import app.chat.conversation.WidgetConfigRepository

internal class WidgetConfigRepositoryFactory(private val owner: ServiceContainer) : Function0<WidgetConfigRepository> {
  /**
   * A new WidgetConfigRepository per read; the widget's settings are read before sign-in, through the not-authenticated client.
   */
  override fun invoke(): WidgetConfigRepository = WidgetConfigRepository(owner.dispatchersProvider, owner.downloadFileUseCaseHolder)
}
